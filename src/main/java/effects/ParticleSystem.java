package effects;

/**
 * The view offset the scene is drawn with.
 */
public final class ParticleSystem {

	private int offsetX;
	private int offsetY;

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}
}

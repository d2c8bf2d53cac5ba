package physics;

/**
 * Something with a body box that Collision tests against a lane.
 */
public interface Renderable {
	int getWidth2();

	int getHeight2();
}

package animation;

import gfx.Effect;

import java.util.Hashtable;

import sprite.Sprite2;

/**
 * Sprites by number, read from a pool file: "effect path" names the effect file they play and
 * "sprite n anim" gives sprite n the animation anim of it.
 */
public final class AnimationPool {

	private Effect effect = new Effect();
	private Hashtable anims = new Hashtable();

	public AnimationPool() {
	}

	public void load(String path) {
		final String[][] data = Effect.load(path);

		for (int i = 0; i < data.length; i++) {
			if (data[i][0].equals("effect")) {
				effect.attach(Effect.load(data[i][1]), true);
			} else if (data[i][0].equals("sprite")) {
				anims.put(new Integer(Integer.parseInt(data[i][1])), new Integer(Integer.parseInt(data[i][2])));
			}
		}
	}

	/**
	 * A new sprite at its first frame. A number the pool file does not list gives a sprite
	 * without frames.
	 */
	public Sprite2 get(int n) {
		final Integer anim = (Integer) anims.get(new Integer(n));
		return new Sprite2(effect, anim == null ? -1 : anim.intValue());
	}
}

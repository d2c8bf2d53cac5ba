/*
 * Checks BitmapFont and Effect against frame data loaded from .GT resources, and checks
 * Animation's per-frame callback into PlayScene. The first two tests only parse data; the third
 * starts the host, because it needs Image and PlayScene, and drives PlayScene's private statics by
 * reflection.
 */
package gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.PlayScene;

import com.garlevel.bountyhunter.TestHost;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GraphicsTest {

	@Test
	public void stringWidthIsTheSumOfItsGlyphs() {
		// A character's position in chars is its glyph's frame index in the font data.
		final String[][] data = Effect.load("/font_Comic_Sans.GT");
		final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.\u00c2\u00a9<>'=/";
		final BitmapFont font = new BitmapFont(data, chars, true);
		final Effect glyphs = new Effect();
		glyphs.attach(data, true);

		final String text = "Touch/Fire";
		int sum = 0;
		for (int i = 0; i < text.length(); i++) {
			// The expected width is the sum of each character's frame width, found through that
			// index.
			sum += glyphs.getFrameWidth(chars.indexOf(text.charAt(i)));
		}

		assertEquals(sum, font.stringWidth(text));
		// A plain sanity check: two characters measure wider than one of them.
		assertTrue(font.stringWidth("Wi") > font.stringWidth("i"));
	}

	@Test
	public void frameLookupsFollowTheDataFile() {
		final String[][] data = Effect.load("/lara.GT");
		final Effect effect = new Effect();
		effect.attach(data, true);
		final int[] box = new int[4];

		for (int i = 0; i < data.length; i++) {
			final String[] r = data[i];
			// In a frame row, field 1 is the frame index, field 5 its width and field 6 its
			// height.
			if (r[0].equals("frame")) {
				assertEquals(Integer.parseInt(r[5]), effect.getFrameWidth(Integer.parseInt(r[1])));
				assertEquals(Integer.parseInt(r[6]), effect.getFrameHeight(Integer.parseInt(r[1])));
			} else if (r[0].equals("anim") && r[1].equals("7")) {
				final int first = Integer.parseInt(r[2]);
				// With index 0, fillOffsets puts animation 7's offsets in box[0] and box[1] and
				// its first frame's size in box[2] and box[3]; the row holds five fields besides
				// its frame entries.
				effect.fillOffsets(7, box, 0);
				assertEquals(effect.getFrameWidth(first), box[2]);
				assertEquals(effect.getFrameHeight(first), box[3]);
				assertEquals(box[0], effect.getOffsetX(7));
				assertEquals(box[1], effect.getOffsetY(7));
				assertEquals(r.length - 5, effect.getFrameCount(7));

				effect.fillOffsets(7, box, 1);
				// With index 1, the filled offsets equal the last two fields of the row.
				assertEquals(Integer.parseInt(r[r.length - 2]), box[0]);
				assertEquals(Integer.parseInt(r[r.length - 1]), box[1]);
			}
		}
		// An animation the data does not define reports zero frames.
		assertEquals(0, effect.getFrameCount(99));
	}

	/**
	 * Release animation 1 makes PlayScene count its frames in hitCount while it aims; starting the
	 * count at 1 keeps it from firing a bullet.
	 */
	@Test
	public void animationTellsItsOwnerOfEachFrameAndFinishesAfterTheLast() throws Exception {
		TestHost.start();
		final Effect effect = new Effect();
		effect.attach(Effect.load("/lara.GT"), true);
		final Image screen = Image.createImage(320, 240);

		setStatic("aiming", true);
		setStatic("hitCount", new Integer(1));

		final Animation animation = new Animation(effect, 1);
		animation.setOwner(PlayScene.getInstance());
		final int count = effect.getFrameCount(1);
		assertTrue(count > 2);

		// Each draw advances one frame and raises hitCount by one; with 4 frames, three draws give
		// frames 1 to 3 and a hitCount of 2 to 4.
		for (int i = 1; i < count; i++) {
			animation.draw(screen.getGraphics(), 160, 180, 0, false);
			assertEquals(i, animation.getFrame());
			assertEquals(1 + i, ((Integer) getStatic("hitCount")).intValue());
			assertFalse(animation.isFinished());
		}

		// The last draw finishes the animation without raising hitCount past the frame count.
		animation.draw(screen.getGraphics(), 160, 180, 0, false);
		assertTrue(animation.isFinished());
		assertEquals(count, ((Integer) getStatic("hitCount")).intValue());
	}

	private static Field field(String name) throws Exception {
		final Field f = PlayScene.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void setStatic(String name, Object value) throws Exception {
		// The fields are static, so null stands for the instance.
		field(name).set(null, value);
	}

	private static Object getStatic(String name) throws Exception {
		return field(name).get(null);
	}
}

package gfx;

import com.garlevel.util.ImageWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames and animations of a data file. Every data file of the game is plain UTF-8 text: one
 * record per line, fields separated by spaces or tabs, blank lines and lines starting with # are
 * skipped. The records of an effect file (.GT):
 *
 * <pre>
 * image  n name                      image n is /name.png in the jar
 * frame  n image x y w h offX offY   frame n is the region (x, y, w, h) of that image; drawn at
 *                                    an anchor (ax, ay) its top-left is (ax + offX, ay + offY)
 * anim   id f0 f1 ... [shot dx dy]   animation id plays the frames f0, f1, ... in order; the
 *                                    shot point is (dx, dy) from the anchor
 * space  w                           fonts only: width of a character the font has no glyph for
 * </pre>
 *
 * Other record names are left to the class reading the file. Images are loaded on the first draw,
 * so sizes can be looked up without a display.
 */
public final class Effect {

	private Vector images = new Vector();
	/** int[] {image, x, y, w, h, offX, offY} by frame number. */
	private Vector frames = new Vector();
	/** int[] frame numbers by animation id. */
	private Hashtable anims = new Hashtable();
	/** int[] {dx, dy} by animation id. */
	private Hashtable shots = new Hashtable();

	public Effect() {
	}

	/**
	 * The records of a data file in the jar, each split into its fields. A missing file prints
	 * its error and gives no records.
	 */
	public static String[][] load(String path) {
		final Vector records = new Vector();

		try {
			final InputStream in = Effect.class.getResourceAsStream(path);
			if (in == null) {
				throw new IOException("no resource " + path);
			}

			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final byte[] buffer = new byte[512];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			in.close();

			final String text = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			while (start < text.length()) {
				int end = text.indexOf('\n', start);
				if (end < 0) {
					end = text.length();
				}

				final String line = text.substring(start, end).trim();
				if (line.length() > 0 && line.charAt(0) != '#') {
					records.addElement(split(line));
				}
				start = end + 1;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}

		final String[][] result = new String[records.size()][];
		records.copyInto(result);
		return result;
	}

	private static String[] split(String line) {
		final Vector fields = new Vector();
		int i = 0;

		while (i < line.length()) {
			while (i < line.length() && line.charAt(i) <= ' ') {
				i++;
			}

			final int start = i;
			while (i < line.length() && line.charAt(i) > ' ') {
				i++;
			}

			if (i > start) {
				fields.addElement(line.substring(start, i));
			}
		}

		final String[] result = new String[fields.size()];
		fields.copyInto(result);
		return result;
	}

	/**
	 * Takes the image, frame and animation records of data. With keep the ones already attached
	 * stay, otherwise they are dropped first.
	 */
	public void attach(String[][] data, boolean keep) {
		if (!keep) {
			clear();
		}

		for (int i = 0; i < data.length; i++) {
			final String[] r = data[i];

			if (r[0].equals("image")) {
				put(images, Integer.parseInt(r[1]), new ImageWrapper(r[2], (byte) 0));
			} else if (r[0].equals("frame")) {
				final int[] frame = new int[7];
				for (int k = 0; k < 7; k++) {
					frame[k] = Integer.parseInt(r[k + 2]);
				}
				put(frames, Integer.parseInt(r[1]), frame);
			} else if (r[0].equals("anim")) {
				int count = r.length - 2;
				for (int k = 2; k < r.length; k++) {
					if (r[k].equals("shot")) {
						shots.put(new Integer(Integer.parseInt(r[1])),
								new int[] {Integer.parseInt(r[k + 1]), Integer.parseInt(r[k + 2])});
						count = k - 2;
						break;
					}
				}

				final int[] list = new int[count];
				for (int k = 0; k < count; k++) {
					list[k] = Integer.parseInt(r[k + 2]);
				}
				anims.put(new Integer(Integer.parseInt(r[1])), list);
			}
		}
	}

	private static void put(Vector v, int index, Object o) {
		if (v.size() <= index) {
			v.setSize(index + 1);
		}
		v.setElementAt(o, index);
	}

	private void clear() {
		images.removeAllElements();
		frames.removeAllElements();
		anims.clear();
		shots.clear();
	}

	private int[] frame(int frame) {
		if (frame < 0 || frame >= frames.size()) {
			return null;
		}
		return (int[]) frames.elementAt(frame);
	}

	/** Frame number of step frameNo of an animation, -1 if there is none. */
	private int frameOf(int anim, int frameNo) {
		final int[] list = (int[]) anims.get(new Integer(anim));
		if (list == null || frameNo < 0 || frameNo >= list.length) {
			return -1;
		}
		return list[frameNo];
	}

	/**
	 * Draws a frame anchored at x, y. flags is a Sprite transform of the image region.
	 */
	public void drawFrame(Graphics g, int frame, int x, int y, int flags) {
		final int[] f = frame(frame);
		if (f == null) {
			return;
		}

		final Image image = ((ImageWrapper) images.elementAt(f[0])).getImage();
		g.drawRegion(image, f[1], f[2], f[3], f[4], flags, x + f[5], y + f[6], Graphics.TOP | Graphics.LEFT);
	}

	public int getFrameWidth(int frame) {
		final int[] f = frame(frame);
		return f == null ? 0 : f[3];
	}

	public int getFrameHeight(int frame) {
		final int[] f = frame(frame);
		return f == null ? 0 : f[4];
	}

	/** Draws the first frame of an animation. */
	public void render(Graphics g, int anim, int x, int y, int flags) {
		drawAnimFrame(g, anim, 0, x, y, flags);
	}

	public int getFrameCount(int anim) {
		final int[] list = (int[]) anims.get(new Integer(anim));
		return list == null ? 0 : list.length;
	}

	public void drawAnimFrame(Graphics g, int anim, int frameNo, int x, int y, int flags) {
		drawFrame(g, frameOf(anim, frameNo), x, y, flags);
	}

	/** box = {offX, offY, w, h} of step frameNo of an animation, all 0 if there is none. */
	public void fillFrameBox(int anim, int frameNo, int[] box) {
		final int[] f = frame(frameOf(anim, frameNo));
		box[0] = f == null ? 0 : f[5];
		box[1] = f == null ? 0 : f[6];
		box[2] = f == null ? 0 : f[3];
		box[3] = f == null ? 0 : f[4];
	}

	public int getWidthOf(int anim) {
		return getFrameWidth(frameOf(anim, 0));
	}

	public int getHeightOf(int anim) {
		return getFrameHeight(frameOf(anim, 0));
	}

	public int getOffsetX(int anim) {
		final int[] f = frame(frameOf(anim, 0));
		return f == null ? 0 : f[5];
	}

	public int getOffsetY(int anim) {
		final int[] f = frame(frameOf(anim, 0));
		return f == null ? 0 : f[6];
	}

	/**
	 * kind 0: box = {offX, offY, w, h} of the animation's first frame; kind 1: box = {dx, dy, 0, 0},
	 * its shot point (0, 0 without one).
	 */
	public void fillOffsets(int anim, int[] box, int kind) {
		if (kind == 0) {
			fillFrameBox(anim, 0, box);
		} else if (kind == 1) {
			final int[] shot = (int[]) shots.get(new Integer(anim));
			box[0] = shot == null ? 0 : shot[0];
			box[1] = shot == null ? 0 : shot[1];
			box[2] = 0;
			box[3] = 0;
		}
	}
}

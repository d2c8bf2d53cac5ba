package com.garlevel.util;

/**
 * Whole-number angle arithmetic in degrees, for hosts without floating point.
 */
public final class MathUtils {

	/** sin(i degrees) * 1024 for i = 0..90. */
	private static final int[] SIN = {
		0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
		350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630,
		644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
		868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994,
		998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024
	};

	/** The scale of sin and cos: they return the sine and cosine times ONE. */
	static final int ONE = 1024;

	private MathUtils() {
	}

	/**
	 * The direction from (x0, y0) to (x1, y1) on the screen, in degrees 0..359: 0 points right, 90
	 * up, 180 left, 270 down. Equal points give 0.
	 */
	public static int getAngle(int x0, int y0, int x1, int y1) {
		int dx = x1 - x0;
		int dy = y0 - y1;
		int ax = dx < 0 ? -dx : dx;
		int ay = dy < 0 ? -dy : dy;
		// The first angle of the quarter whose tangent reaches ay / ax.
		int a = 0;
		while (a < 90 && (long) ay * SIN[90 - a] > (long) ax * SIN[a]) {
			a++;
		}
		if (dx >= 0 && dy >= 0) {
			return a;
		}
		if (dx < 0 && dy >= 0) {
			return 180 - a;
		}
		if (dx < 0) {
			return 180 + a;
		}
		return (360 - a) % 360;
	}

	static int sin(int degrees) {
		int d = degrees % 360;
		if (d < 0) {
			d += 360;
		}
		if (d <= 90) {
			return SIN[d];
		}
		if (d <= 180) {
			return SIN[180 - d];
		}
		if (d <= 270) {
			return -SIN[d - 180];
		}
		return -SIN[360 - d];
	}

	static int cos(int degrees) {
		return sin(degrees + 90);
	}

	/**
	 * The whole square root of n (n >= 0), rounded down.
	 */
	static int sqrt(long n) {
		if (n <= 0) {
			return 0;
		}
		long r = n;
		long next = (r + 1) >> 1;
		while (next < r) {
			r = next;
			next = (r + n / r) >> 1;
		}
		return (int) r;
	}
}

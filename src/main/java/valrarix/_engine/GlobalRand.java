/*
 * Uniform random floats and ints in a range, and random unit vectors, all drawn from one shared
 * Random.
 */
package valrarix._engine;

import java.util.Random;

public class GlobalRand {
	
	private static final Random rand = new Random();
	
	public static float floatRange(float min, float max) {
		return min + rand.nextFloat() * (max - min);
	}
	
	/**
	 * From min up to, but not including, max.
	 */
	public static int intRange(int min, int max) {
		// nextInt throws IllegalArgumentException unless max is greater than min.
		return min + rand.nextInt(max - min);
	}
	
	public static void randomNormalizedVector(Vector3 v) {
		float x, y, z, len;
		do {
			x = floatRange(-1, 1); y = floatRange(-1, 1); z = floatRange(-1, 1);
			len = (float)Math.sqrt(x * x + y * y + z * z);
		} while (len > 1 || len < 0.001f);
		v.set(x / len, y / len, z / len);
	}
}

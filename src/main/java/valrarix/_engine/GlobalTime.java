package valrarix._engine;

public class GlobalTime {
	
	/**
	 * base + amplitude * sin(phase + time * frequency), with phase in radians and frequency in
	 * radians per second.
	 */
	public static float waveSin(float time, float base, float amplitude, float phase, float frequency) {
		return base + amplitude * (float)Math.sin(phase + time * frequency);
	}
}

/*
 * A mutable 3D point or direction with public fields.
 */
package valrarix._engine;

public class Vector3 {
	
	public float x, y, z;
	
	public Vector3() {
	}
	
	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}
	
	public void set(float x, float y, float z) {
		this.x = x; this.y = y; this.z = z;
	}
	
	public void set(float s) {
		set(s, s, s);
	}
	
	/**
	 * Turns about +y: at 90 degrees, (1, 0, 0) becomes (0, 0, -1).
	 */
	public void rotateAroundY(float degrees) {
		double r = Math.toRadians(degrees);
		float c = (float)Math.cos(r), s = (float)Math.sin(r);
		set(x * c + z * s, y, z * c - x * s);
	}
}

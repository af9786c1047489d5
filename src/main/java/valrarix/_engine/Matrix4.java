package valrarix._engine;

/**
 * An affine transform, held as the top three rows of a 4x4 matrix. Each of scale, rotate and
 * translate is applied after the transform already held.
 */
public class Matrix4 {
	
	private final float[] m = new float[12];
	
	public Matrix4() {
		setIdentity();
	}
	
	public void setIdentity() {
		java.util.Arrays.fill(m, 0);
		m[0] = m[5] = m[10] = 1;
	}
	
	public void scale(Vector3 s) {
		for (int c = 0; c < 4; c++) {
			m[c] *= s.x; m[4 + c] *= s.y; m[8 + c] *= s.z;
		}
	}
	
	public void rotate(AxisAngle r) {
		double len = Math.sqrt(r.x * r.x + r.y * r.y + r.z * r.z);
		double a = Math.toRadians(r.a), c = Math.cos(a), s = Math.sin(a), t = 1 - c;
		double x = r.x / len, y = r.y / len, z = r.z / len;
		double[] rot = {
			t*x*x + c,   t*x*y - s*z, t*x*z + s*y,
			t*x*y + s*z, t*y*y + c,   t*y*z - s*x,
			t*x*z - s*y, t*y*z + s*x, t*z*z + c };
		float[] old = m.clone();
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 4; col++) {
				m[row * 4 + col] = (float)(rot[row * 3] * old[col] + rot[row * 3 + 1] * old[4 + col] + rot[row * 3 + 2] * old[8 + col]);
			}
		}
	}
	
	public void translate(Vector3 v) {
		m[3] += v.x; m[7] += v.y; m[11] += v.z;
	}
	
	/**
	 * Transforms the point in into out; in may be out.
	 */
	public void vectorMultiply(Vector3 in, Vector3 out) {
		float x = in.x, y = in.y, z = in.z;
		out.set(m[0] * x + m[1] * y + m[2] * z + m[3],
				m[4] * x + m[5] * y + m[6] * z + m[7],
				m[8] * x + m[9] * y + m[10] * z + m[11]);
	}
}

package valrarix._engine;

/**
 * A rotation of a degrees around the axis (x, y, z), in the form glRotatef takes.
 */
public class AxisAngle extends Vector3 {
	
	public float a;
	
	public AxisAngle() {
		super(0, 1, 0);
	}
}

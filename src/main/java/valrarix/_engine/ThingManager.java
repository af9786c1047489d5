/*
 * Holds the scene's things in the order they were added. update moves each thing and then drops
 * those marked deleted; render draws them in the same order.
 */
package valrarix._engine;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ThingManager {
	
	private final ArrayList<Thing> things = new ArrayList<Thing>();
	
	public void add(Thing t) {
		things.add(t);
	}
	
	public int countByTargetname(String name) {
		int count = 0;
		for (Thing t : things) {
			// name.equals means a null name throws, while a thing with no targetName never
			// matches.
			if (name.equals(t.targetName)) count++;
		}
		return count;
	}
	
	public Thing findByTargetname(String name) {
		for (Thing t : things) {
			if (name.equals(t.targetName)) return t;
		}
		return null;
	}
	
	public int count() {
		return things.size();
	}
	
	//---------------------------------------------------
	
	public void update(float timeDelta) {
		for (Thing t : things) t.update(timeDelta);
		// Removing after the loop, not inside it, avoids ConcurrentModificationException; a thing
		// deleted during this update still got its update.
		things.removeIf(t -> t.deleted);
	}
	
	public void render(GL10 gl, TextureManager tm, MeshManager mm) {
		for (Thing t : things) t.render(gl, tm, mm);
	}
}

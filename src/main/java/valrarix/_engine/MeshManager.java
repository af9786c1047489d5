package valrarix._engine;

import android.content.res.Resources;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Meshes loaded from raw resources, found by the resource's entry name.
 */
public class MeshManager {
	
	private final HashMap<String, Mesh> meshes = new HashMap<String, Mesh>();
	
	public void load(Resources res, int id) {
		meshes.put(res.getResourceEntryName(id), new Mesh(res.openRawResource(id)));
	}
	
	public Mesh getMeshByName(GL10 gl, String name) {
		return meshes.get(name);
	}
}

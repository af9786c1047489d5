package valrarix._engine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textures uploaded to the current GL context, found by the image resource's entry name.
 */
public class TextureManager {
	
	private final HashMap<String, Integer> textures = new HashMap<String, Integer>();
	
	public void load(GL10 gl, Resources res, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Textures keep their pixel size whatever the screen density.
		opts.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(res, id, opts);
		
		int[] name = new int[1];
		gl.glGenTextures(1, name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		
		textures.put(res.getResourceEntryName(id), name[0]);
	}
	
	/**
	 * Binds the named texture; a name that is not loaded throws a NullPointerException.
	 */
	public void bindTextureID(GL10 gl, String name) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures.get(name));
	}
}

package valrarix._engine;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

/**
 * A triangle mesh with vertex animation frames and tags (named points that follow the frames).
 * Read from whitespace-separated text: "frames vertices triangles tags"; the triangles' vertex
 * indices; each vertex's u v; for each frame each vertex's x y z nx ny nz; for each tag its name,
 * then for each frame x y z nx ny nz. A frame number past the last frame wraps.
 */
public class Mesh {
	
	private final int frameCount, vertexCount, indexCount;
	private final float[][] frames;
	private final HashMap<String, Tag> tags = new HashMap<String, Tag>();
	
	private final ShortBuffer indices;
	private final FloatBuffer texCoords, vertices, normals;
	
	//---------------------------------------------------
	
	public class Tag {
		private final float[][] tagFrames = new float[frameCount][6];
		
		public void getPosition(Vector3 out, int frame) {
			float[] f = tagFrames[frame % frameCount];
			out.set(f[0], f[1], f[2]);
		}
		
		public void getNormal(Vector3 out, int frame) {
			float[] f = tagFrames[frame % frameCount];
			out.set(f[3], f[4], f[5]);
		}
	}
	
	//---------------------------------------------------
	
	public Mesh(InputStream in) {
		try (Scanner sc = new Scanner(in)) {
			frameCount = sc.nextInt();
			vertexCount = sc.nextInt();
			indexCount = sc.nextInt() * 3;
			int tagCount = sc.nextInt();
			
			indices = ByteBuffer.allocateDirect(indexCount * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
			for (int i = 0; i < indexCount; i++) indices.put((short)sc.nextInt());
			indices.position(0);
			
			texCoords = floatBuffer(vertexCount * 2);
			for (int i = 0; i < vertexCount * 2; i++) texCoords.put(nextFloat(sc));
			texCoords.position(0);
			
			frames = new float[frameCount][vertexCount * 6];
			for (float[] frame : frames) readFloats(sc, frame);
			
			for (int t = 0; t < tagCount; t++) {
				Tag tag = new Tag();
				tags.put(sc.next(), tag);
				for (float[] frame : tag.tagFrames) readFloats(sc, frame);
			}
		}
		vertices = floatBuffer(vertexCount * 3);
		normals = floatBuffer(vertexCount * 3);
	}
	
	private static FloatBuffer floatBuffer(int floats) {
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
	
	private static float nextFloat(Scanner sc) {
		// Float.parseFloat, unlike Scanner.nextFloat, reads the same whatever the locale.
		return Float.parseFloat(sc.next());
	}
	
	private static void readFloats(Scanner sc, float[] out) {
		for (int i = 0; i < out.length; i++) out[i] = nextFloat(sc);
	}
	
	//---------------------------------------------------
	
	public Tag getTag(String name) {
		return tags.get(name);
	}
	
	public void render(GL10 gl) {
		renderFrameInterpolated(gl, 0, 0, 0.0f);
	}
	
	/**
	 * Draws frame blended amount (0 to 1) of the way to frame blend.
	 */
	public void renderFrameInterpolated(GL10 gl, int frame, int blend, float amount) {
		float[] a = frames[frame % frameCount], b = frames[blend % frameCount];
		for (int v = 0; v < vertexCount; v++) {
			for (int c = 0; c < 3; c++) {
				int i = v * 6 + c;
				vertices.put(v * 3 + c, a[i] + (b[i] - a[i]) * amount);
				normals.put(v * 3 + c, a[i + 3] + (b[i + 3] - a[i + 3]) * amount);
			}
		}
		draw(gl);
	}
	
	/**
	 * Draws again what the last renderFrameInterpolated made; the arguments are those it was given.
	 */
	public void renderFrameInterpolatedAgain(GL10 gl, int frame, int blend, float amount) {
		draw(gl);
	}
	
	private void draw(GL10 gl) {
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, indices);
	}
}

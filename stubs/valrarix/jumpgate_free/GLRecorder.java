package valrarix.jumpgate_free;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the GPU: a GL10/GL11 that draws nothing and records each call made to it, as
 * "name(arg, arg, ...)", with arrays and buffers shown by their type. glGenTextures hands out
 * texture names 1, 2, 3, ...
 */
public class GLRecorder {
	
	public final List<String> calls = new ArrayList<String>();
	private int lastTexture = 0;
	
	public final GL11 gl = (GL11)Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
		(proxy, method, args) -> {
			StringBuilder call = new StringBuilder(method.getName()).append('(');
			for (int i = 0; args != null && i < args.length; i++) {
				Object a = args[i];
				boolean plain = a == null || a instanceof Number || a instanceof Boolean;
				call.append(i > 0 ? ", " : "").append(plain ? String.valueOf(a) : a.getClass().getSimpleName());
			}
			calls.add(call.append(')').toString());
			if (method.getName().equals("glGenTextures")) {
				int[] names = (int[])args[1];
				for (int i = 0; i < (Integer)args[0]; i++) names[(Integer)args[2] + i] = ++lastTexture;
			}
			Class<?> r = method.getReturnType();
			return r == int.class ? (Object)0 : r == boolean.class ? (Object)false : null;
		});
	
	public long count(String prefix) {
		return calls.stream().filter(c -> c.startsWith(prefix)).count();
	}
}

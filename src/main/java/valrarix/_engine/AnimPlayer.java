package valrarix._engine;

/**
 * Plays the mesh frames first to last in the given seconds. A looping clip wraps from last back to
 * first; a one-shot clip holds its last frame once played.
 */
public class AnimPlayer {
	
	private final int first, last;
	private final float seconds;
	private final boolean loop;
	
	private float time = 0.0f;
	
	//---------------------------------------------------
	
	public AnimPlayer(int first, int last, float seconds, boolean loop) {
		this.first = first;
		this.last = last;
		this.seconds = seconds;
		this.loop = loop;
	}
	
	public void reset() {
		time = 0.0f;
	}
	
	public void update(float timeDelta) {
		time += timeDelta;
	}
	
	//---------------------------------------------------
	
	/**
	 * How many times the clip has played to its end.
	 */
	public int getCount() {
		return (int)(time / seconds);
	}
	
	/**
	 * Position in frames from first: a looping clip steps through last and blends back into first.
	 */
	private float position() {
		int steps = last - first + (loop ? 1 : 0);
		if (!loop && getCount() > 0) return steps;
		return (time / seconds - getCount()) * steps;
	}
	
	public int getCurrentFrame() {
		return first + (int)position();
	}
	
	public int getBlendFrame() {
		int next = getCurrentFrame() + 1;
		if (next > last) next = loop ? first : last;
		return next;
	}
	
	public float getBlendFrameAmount() {
		float p = position();
		return p - (int)p;
	}
}

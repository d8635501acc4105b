package b.a.a;

import android.app.Activity;
import android.view.View;

/**
 * STAND-IN, not the real class: an outside particle emitter that the game knows only by its
 * obfuscated name b.a.a.d, served by no registry. It draws no particles; it only keeps what each
 * call that PuzzleConfig makes hands it, so that an emitter's settings can be read back.
 */
public class d {

	public final Activity activity;
	public final int count;
	public final int drawableId;
	public final long duration;
	public final int parentViewId;

	/** Value of b(float). */
	public float b;
	/** Range of a(float, float). */
	public float rangeFrom, rangeTo;
	/** Values of a(float, int). */
	public float rate;
	public int angle;
	/** Values of a(float, float, float, float). */
	public float[] fourValues;
	/** Values of a(float, float, int, int). */
	public float speedFrom, speedTo;
	public int angleFrom, angleTo;
	/** Values of a(View, int, int): the view emitted from and its two numbers. */
	public View emitter;
	public int emitFirst, emitSecond;

	public d(Activity activity, int count, int drawableId, long duration, int parentViewId) {
		this.activity = activity;
		this.count = count;
		this.drawableId = drawableId;
		this.duration = duration;
		this.parentViewId = parentViewId;
	}

	public void b(float value) {
		b = value;
	}

	public void a(float from, float to) {
		rangeFrom = from;
		rangeTo = to;
	}

	public void a(float rate, int angle) {
		this.rate = rate;
		this.angle = angle;
	}

	public void a(float first, float second, float third, float fourth) {
		fourValues = new float[] {first, second, third, fourth};
	}

	public void a(float speedFrom, float speedTo, int angleFrom, int angleTo) {
		this.speedFrom = speedFrom;
		this.speedTo = speedTo;
		this.angleFrom = angleFrom;
		this.angleTo = angleTo;
	}

	public void a(View emitter, int first, int second) {
		this.emitter = emitter;
		emitFirst = first;
		emitSecond = second;
	}
}

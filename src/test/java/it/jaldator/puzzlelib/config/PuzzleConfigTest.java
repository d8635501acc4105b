/*
 * Checks PuzzleConfig under Robolectric: the puzzle targets it appends to a caller's vector, the
 * slow and fast animation factories, and its scaling and resource-id getters. The target test
 * calls addPuzzleTargets twice on one vector to show that it appends rather than replaces. The
 * animation test reads the settings back from the objects the factories return.
 */
package it.jaldator.puzzlelib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.jaldator.puzzlelib.core.ar.target.PuzzleTarget;

/**
 * Robolectric supplies an application Context and real resources, which addPuzzleTargets and
 * getDrawable need, without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void addPuzzleTargetsAppendsTheEighteenTargetsOfPuzzlesOneToFour() {
		Vector<PuzzleTarget> targets = new Vector<>();
		PuzzleConfig.addPuzzleTargets(targets, context);

		assertEquals(18, targets.size());
		// Indexed by puzzle number, so slot 0 stays unused and each count sits at its puzzle's
		// number; the expected [0, 4, 4, 5, 5] sums to the 18 targets.
		int[] perPuzzle = new int[5];
		for (PuzzleTarget target : targets) {
			perPuzzle[target.puzzle]++;
			// The first path segment must name the target's own puzzle, e.g. puzzle 4 gives
			// "TargetPuzzle4".
			assertEquals("TargetPuzzle" + target.puzzle, target.path.split("/")[0]);
		}
		assertEquals("[0, 4, 4, 5, 5]", java.util.Arrays.toString(perPuzzle));
		PuzzleTarget last = targets.get(17);
		assertEquals("TargetPuzzle4/Piuma", last.path);
		// Values rise by 16 from 80 within a puzzle, so puzzle 4's fifth target is 80 + 4 * 16 =
		// 144; a delta of 0 demands the position exactly.
		assertEquals(144, last.value);
		assertEquals(17.548504f, last.position.y, 0f);

		// The second call adds another 18 to the same vector, giving 36.
		PuzzleConfig.addPuzzleTargets(targets, context);
		assertEquals(36, targets.size());
	}

	@Test
	public void animationsAreNewEmittersBuiltFromTheirArguments() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = new View(activity);

		b.a.a.d slow = PuzzleConfig.createSlowAnimation(activity, 7, 9, view, 100f);
		assertEquals(7, slow.drawableId);
		assertEquals(9, slow.parentViewId);
		assertEquals(15, slow.count);
		assertEquals(15000, slow.duration);
		assertEquals(20f, slow.rangeFrom, 0.001f);
		assertEquals(50f, slow.rangeTo, 0.001f);
		assertSame(view, slow.emitter);

		b.a.a.d fast = PuzzleConfig.createFastAnimation(activity, 7, 9, view, 100f);
		assertEquals(80, fast.count);
		assertEquals(6000, fast.duration);
		assertEquals(8, fast.emitSecond);
		assertSame(view, fast.emitter);
		// Each call builds a new object, so callers never share one.
		assertNotSame(slow, PuzzleConfig.createSlowAnimation(activity, 7, 9, view, 100f));
	}

	@Test
	public void configValuesScaleAndLoad() {
		// Fixed results pin the rounding: 10 becomes 1, and -10 becomes -1 rather than being
		// clamped to zero.
		assertEquals(12, PuzzleConfig.scaleToPixels(64));
		assertEquals(1, PuzzleConfig.scaleToPixels(10));
		assertEquals(-1, PuzzleConfig.scaleToPixels(-10));
		// getDrawable throws if an id names no drawable, so these lines fail on a wrong id as well
		// as on null.
		assertNotNull(context.getDrawable(PuzzleConfig.getLogoResId()));
		assertNotNull(context.getDrawable(PuzzleConfig.getPuzzleListBackgroundResId()));
	}
}

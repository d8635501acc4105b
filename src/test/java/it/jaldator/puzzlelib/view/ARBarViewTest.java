/*
 * Drives ARBarView inflated into a Robolectric activity, recording each delegate callback as a
 * string in events. The tests check how the background and speed option bars open, close,
 * highlight their selection and report taps. settle runs the main looper forward so that slide
 * animations and the removal of a closed bar finish. A bar counts as closed when it is no longer a
 * child of the view. Each test compares the whole ordered list of events at the end.
 */
package it.jaldator.puzzlelib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.jaldator.minnie.R;
import it.jaldator.puzzlelib.core.ARBarDelegate;
import it.jaldator.puzzlelib.sound.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class ARBarViewTest {

	/**
	 * One string per callback, so a single assertion checks both which calls came and their order.
	 */
	private final List<String> events = new ArrayList<>();
	private ARBarView bar;

	@Before
	public void showBar() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Inflated without a parent, then set as the content view so it is measured and laid out;
		// the width check in the background test depends on that layout.
		bar = (ARBarView) LayoutInflater.from(activity).inflate(R.layout.ar_bar_view, null);
		activity.setContentView(bar);
		bar.setDelegate(new ARBarDelegate() {
			public void onHomeClick(ARBarView view) { events.add("home"); }
			public void onBioClick(ARBarView view) { events.add("bio"); }
			public void onBackgroundSelected(ARBarView view, int position) { events.add("background " + position); }
			public void onSpeedSelected(ARBarView view, int speed) { events.add("speed " + speed); }
		});
		// Lets layout and any posted work from setup finish before the first click.
		settle();
	}

	@After
	public void releaseSound() {
		SoundManager.getInstance(bar.getContext()).release();
	}

	private static void settle() {
		// Moves the main looper's clock on by one second, long enough in these tests for a bar to
		// finish sliding and, when closing, to be removed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(int id) {
		// performClick runs the view's click listener as a tap would, and the settle after it lets
		// the next step see the finished state.
		bar.findViewById(id).performClick();
		settle();
	}

	/** The bar of that kind that is a child of the action bar, or null. */
	private <T extends BarItem> T optionBar(Class<T> kind) {
		// A closed bar is removed, not just hidden, so null here means closed.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (kind.isInstance(bar.getChildAt(i)))
				return kind.cast(bar.getChildAt(i));
		return null;
	}

	private static void tapOption(BarItem item, int index) {
		item.getChildAt(index).performClick();
		settle();
	}

	/** Indexes of the options shown as selected. */
	private static List<Integer> highlighted(BarItem item) {
		List<Integer> result = new ArrayList<>();
		for (int i = 0; i < item.getChildCount(); i++)
			if (((ColorDrawable) item.getChildAt(i).getBackground()).getColor() != Color.TRANSPARENT)
				result.add(i);
		return result;
	}

	@Test
	public void homeBioAndEmptyAreaCloseTheOpenBar() {
		click(R.id.button_background);
		click(R.id.button_home);
		assertNull(optionBar(BackgroundBar.class));

		click(R.id.button_special_ar);
		click(R.id.button_bio);
		assertNull(optionBar(SpeedBar.class));

		click(R.id.button_background);
		click(R.id.barView);
		assertNull(optionBar(BackgroundBar.class));

		// Background closes add no events, so closing a bar through home, bio or the empty area
		// leaves only "speed 1", "home" and "bio".
		assertEquals(List.of("home", "speed 1", "bio"), events);
	}

	@Test
	public void backgroundBarReportsTheTappedBackground() {
		// Background 3 shows at index 2, because option index i stands for background i + 1; the
		// fifth option, index 4, is cancel and reports 0.
		bar.setBackgroundIndex(3);
		click(R.id.button_background);
		BackgroundBar backgrounds = optionBar(BackgroundBar.class);
		assertEquals(View.VISIBLE, backgrounds.getVisibility());
		assertEquals(5, backgrounds.getChildCount());
		assertEquals(List.of(2), highlighted(backgrounds));
		// The strip takes the bar's full width, with options at its end, so it must still fit
		// within the barView.
		assertTrue(backgrounds.getWidth() <= bar.findViewById(R.id.barView).getWidth());

		// Tapping moves the highlight to the tapped option and reports its position, here 1 + 1 =
		// 2.
		tapOption(backgrounds, 1);
		assertEquals(List.of(1), highlighted(backgrounds));
		tapOption(backgrounds, 4);
		assertEquals(List.of("background 2", "background 0"), events);

		// Pressing the background button while its bar is open closes it; the next press builds a
		// new bar. The earlier cancel left the selection at 0, which matches no option, so nothing
		// is highlighted.
		click(R.id.button_background);
		assertNull(optionBar(BackgroundBar.class));
		click(R.id.button_background);
		assertEquals(List.of(), highlighted(optionBar(BackgroundBar.class)));
	}

	@Test
	public void speedBarReportsSpeedAndResetStartsOverAtOne() {
		click(R.id.button_special_ar);
		SpeedBar speeds = optionBar(SpeedBar.class);
		assertEquals(View.VISIBLE, speeds.getVisibility());
		// Speed starts at 1, shown on the first option; tapping index 1 picks speed 2.
		assertEquals(List.of(0), highlighted(speeds));
		tapOption(speeds, 1);

		click(R.id.button_special_ar);
		click(R.id.button_special_ar);
		// A reopened bar highlights the last speed chosen, here 2 at index 1.
		assertEquals(List.of(1), highlighted(optionBar(SpeedBar.class)));

		bar.resetSpeed();
		settle();
		// resetSpeed closes the open bar; the next bar shows speed 1 again.
		assertNull(optionBar(SpeedBar.class));
		click(R.id.button_special_ar);
		// The third option cancels: it reports speed 0 and closes the bar.
		tapOption(optionBar(SpeedBar.class), 2);
		assertNull(optionBar(SpeedBar.class));

		assertEquals(List.of("speed 1", "speed 2", "speed 1", "speed 0"), events);
	}

	@Test
	public void openingOneBarSlidesTheOtherOutFirst() {
		click(R.id.button_background);
		// Clicked without settling: the speed bar is already added but stays GONE until the
		// background bar has slid out.
		bar.findViewById(R.id.button_special_ar).performClick();
		assertEquals(View.GONE, optionBar(SpeedBar.class).getVisibility());
		settle();
		assertNull(optionBar(BackgroundBar.class));
		assertEquals(View.VISIBLE, optionBar(SpeedBar.class).getVisibility());

		// The same holds the other way: opening the background bar replaces the open speed bar.
		click(R.id.button_background);
		assertNull(optionBar(SpeedBar.class));
		assertEquals(View.VISIBLE, optionBar(BackgroundBar.class).getVisibility());
	}
}

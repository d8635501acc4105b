/*
 * Tests SoundManager's shared instance and its SoundPool through Robolectric's ShadowSoundPool. No
 * effect may play until the shadow reports its resource loaded, and a failed load keeps that
 * effect silent. A second loadSounds keeps the same pool, while release lets getInstance build a
 * new manager with a new pool. Private fields are read by reflection, and @After releases the
 * manager so each test starts fresh.
 */
package it.jaldator.puzzlelib.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import it.jaldator.minnie.R;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void releaseSingleton() {
		// getInstance hands back the same manager until release, so without this a pool and its
		// load state would carry into the next test.
		SoundManager.getInstance(context).release();
	}

	/**
	 * Reads a private field by name; renaming it in SoundManager makes this throw
	 * NoSuchFieldException instead of failing an assertion.
	 */
	private static Object field(SoundManager manager, String name) throws Exception {
		Field field = SoundManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(manager);
	}

	private static SoundPool pool(SoundManager manager) throws Exception {
		return (SoundPool) field(manager, "soundPool");
	}

	/** Each play method with the raw resource it must play; aliases share one. */
	private static Object[][] effects(SoundManager m) {
		// Thirteen play methods over eleven sounds: playPieceFailed and playPieceFailedSound
		// expect one resource, as do playSelectMode and playSelectModeSound.
		return new Object[][] {
			{R.raw.puzzle_success, (Runnable) m::playPuzzleSuccess},
			{R.raw.puzzle_piece_failed, (Runnable) m::playPieceFailed},
			{R.raw.puzzle_piece_failed, (Runnable) m::playPieceFailedSound},
			{R.raw.puzzle_piece_success, (Runnable) m::playPieceSuccess},
			{R.raw.select_stamp, (Runnable) m::playSelectStamp},
			{R.raw.stamp_add, (Runnable) m::playStampAdd},
			{R.raw.save_success, (Runnable) m::playSaveSuccess},
			{R.raw.unlock_success, (Runnable) m::playUnlockSuccess},
			{R.raw.select_bio, (Runnable) m::playSelectBio},
			{R.raw.select_mode, (Runnable) m::playSelectMode},
			{R.raw.select_mode, (Runnable) m::playSelectModeSound},
			{R.raw.button, (Runnable) m::playButton},
			{R.raw.select_puzzle_level, (Runnable) m::playSelectPuzzleLevel},
		};
	}

	/**
	 * Each distinct raw id used by effects, listed once, so playedCount can see a playback of any
	 * effect sound.
	 */
	private static final int[] SOUNDS = {R.raw.puzzle_success, R.raw.puzzle_piece_failed,
			R.raw.puzzle_piece_success, R.raw.select_stamp, R.raw.stamp_add, R.raw.save_success,
			R.raw.unlock_success, R.raw.select_bio, R.raw.select_mode, R.raw.button,
			R.raw.select_puzzle_level};

	/**
	 * Totals playbacks across all known sounds; after clearPlayed, a total of 1 shows that a call
	 * played one sound and nothing else.
	 */
	private static int playedCount(ShadowSoundPool pool) {
		int count = 0;
		for (int sound : SOUNDS)
			count += pool.getResourcePlaybacks(sound).size();
		return count;
	}

	@Test
	public void eachEffectPlaysItsOwnSoundOnlyAfterItsLoadIsReported() throws Exception {
		SoundManager manager = SoundManager.getInstance(context);
		manager.loadSounds();
		ShadowSoundPool pool = shadowOf(pool(manager));
		Object[][] effects = effects(manager);

		// No load has been reported yet, so every effect call must stay silent.
		for (Object[] effect : effects)
			((Runnable) effect[1]).run();
		assertEquals(0, playedCount(pool));

		// Reports every sound as loaded successfully, as SoundPool's load callback would, which is
		// what enables playback.
		for (int sound : SOUNDS)
			pool.notifyResourceLoaded(sound, true);
		for (Object[] effect : effects) {
			// Clearing before each effect keeps earlier plays out of the counts; requiring 1 on
			// both the expected resource and the total catches an effect that plays the wrong
			// sound or an extra one.
			pool.clearPlayed();
			((Runnable) effect[1]).run();
			assertEquals(1, pool.getResourcePlaybacks((Integer) effect[0]).size());
			assertEquals(1, playedCount(pool));
		}
	}

	@Test
	public void failedLoadStaysSilent() throws Exception {
		SoundManager manager = SoundManager.getInstance(context);
		manager.loadSounds();
		ShadowSoundPool pool = shadowOf(pool(manager));

		// A load reported as failed must leave that sound unplayable.
		pool.notifyResourceLoaded(R.raw.button, false);
		manager.playButton();

		assertFalse(pool.wasResourcePlayed(R.raw.button));
	}

	@Test
	public void secondLoadKeepsThePoolAndReleaseGivesANewManager() throws Exception {
		SoundManager manager = SoundManager.getInstance(context);
		manager.loadSounds();
		SoundPool first = pool(manager);
		// Loading again on the same manager must not build another pool.
		manager.loadSounds();
		assertSame(first, pool(manager));

		// After release, getInstance gives a new manager whose own load builds a new pool.
		manager.release();
		SoundManager next = SoundManager.getInstance(context);
		next.loadSounds();

		assertNotSame(manager, next);
		assertNotSame(first, pool(next));
	}

	@Test
	public void keepsTheApplicationContextNotTheCallersActivity() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SoundManager manager = SoundManager.getInstance(activity);

		// Holding the application context means the shared manager keeps no reference to the
		// activity that asked for it.
		assertSame(activity.getApplicationContext(), field(manager, "context"));
	}
}

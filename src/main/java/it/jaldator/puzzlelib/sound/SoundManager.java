/*
 * Plays the app's short sound effects through one SoundPool held by a process-wide instance from
 * getInstance. loadSounds must run before any sound can play: it builds the pool for the device's
 * API level, registers this object as the load listener and queues eleven raw resources. Loading
 * is asynchronous, so onLoadComplete sets a per-sound flag as each load finishes. Every play
 * method checks its flag, so a call made before its sound has loaded, or after a failed load, is
 * silent. release drops the pool and the shared instance, after which getInstance builds a fresh
 * manager that needs loadSounds again.
 */
package it.jaldator.puzzlelib.sound;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import it.jaldator.minnie.R;

public class SoundManager implements SoundPool.OnLoadCompleteListener {
	
	/**
	 * Null until loadSounds runs, then replaced by the pool built there.
	 */
	private SoundPool soundPool;
	
	/**
	 * Sample ids returned by SoundPool.load in loadSounds and passed back to play.
	 */
	private int puzzleSuccessSoundId;
	private int pieceFailedSoundId;
	private int pieceSuccessSoundId;
	
	private int selectStampSoundId;
	private int stampAddSoundId;
	
	private int saveSuccessSoundId;
	
	private int unlockSuccessSoundId;
	
	private int selectBioSoundId;
	
	private int selectModeSoundId;
	
	private int buttonSoundId;
	
	private int selectPuzzleLevelSoundId;
	
	/**
	 * Each flag becomes true only in onLoadComplete after a successful load, and it gates the
	 * matching play method.
	 */
	private boolean puzzleSuccessLoaded = false;
	private boolean pieceFailedLoaded = false;
	private boolean pieceSuccessLoaded = false;
	
	private boolean selectStampLoaded = false;
	private boolean stampAddLoaded = false;
	
	private boolean saveSuccessLoaded = false;
	
	private boolean unlockSuccessLoaded = false;
	
	private boolean selectBioLoaded = false;
	
	private boolean selectModeLoaded = false;
	
	private boolean buttonLoaded = false;
	
	private boolean selectPuzzleLevelLoaded = false;
	
	/**
	 * Set as soon as every load is queued, not when the loads finish. It stops loadSounds from
	 * building a second pool, and release clears it.
	 */
	private boolean allLoaded = false;
	
	/**
	 * Application context of the first getInstance caller, used for every load, so no Activity is
	 * kept. Context arguments on later calls are ignored.
	 */
	private Context context;
		
	private static SoundManager instance = null;
		
	private SoundManager(Context context)
	{
		this.context = context.getApplicationContext();
		
	}
	
	/**
	 * Builds a pool with game usage and sonification content type, keeping the builder's default
	 * stream limit.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void createSoundPoolApi21() {
		AudioAttributes attributes = new AudioAttributes.Builder()
									.setUsage(AudioAttributes.USAGE_GAME)
		                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
		                            .build();
		
		soundPool = new SoundPool.Builder()
		        .setAudioAttributes(attributes)
		        .build();
	}

	protected void createLegacySoundPool() {
		// Pre-Lollipop constructor: at most 10 simultaneous streams on the music stream, with
		// sample-rate converter quality 0.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

	}	
	
	public void loadSounds()
	{
		// Later calls return here until release clears the flag, so the sounds are not loaded into
		// a second pool.
		if (allLoaded == true)
			return;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			createSoundPoolApi21();
		}else{
			createLegacySoundPool();
		}
				
		// Load the sound
		soundPool.setOnLoadCompleteListener(this);
		
		// Keep the order of these calls. onLoadComplete matches completions by sample ids 1 to 11
		// and assumes the pool numbers samples in this order, so inserting or moving a load here
		// changes which flag each completion sets.
		puzzleSuccessSoundId = soundPool.load(context, R.raw.puzzle_success, 1);
		pieceFailedSoundId = soundPool.load(context, R.raw.puzzle_piece_failed, 1);
		pieceSuccessSoundId = soundPool.load(context, R.raw.puzzle_piece_success, 1);
		
		selectStampSoundId = soundPool.load(context, R.raw.select_stamp, 1);
		stampAddSoundId = soundPool.load(context, R.raw.stamp_add, 1);
		
		saveSuccessSoundId = soundPool.load(context, R.raw.save_success, 1);
		
		unlockSuccessSoundId = soundPool.load(context, R.raw.unlock_success, 1);
		
		selectBioSoundId = soundPool.load(context, R.raw.select_bio, 1);
		
		selectModeSoundId = soundPool.load(context, R.raw.select_mode, 1);
		
		buttonSoundId = soundPool.load(context, R.raw.button, 1);
		
		selectPuzzleLevelSoundId = soundPool.load(context, R.raw.select_puzzle_level, 1);
		
		// At this point no load may have finished yet; play calls still wait on their own flags.
		allLoaded = true;
		
	}
	
	public void playPieceFailed()
	{
		// Alias for playPieceFailedSound, so both names share one flag and one sample.
		playPieceFailedSound();
	}
	
	public void playStampAdd()
	{
		// The play arguments are full left and right volume, priority 1, loop 0 (play once) and
		// rate 1f (normal speed).
		if (stampAddLoaded == true)
			soundPool.play(stampAddSoundId, 1, 1, 1, 0, 1f);
	}
	
	public void playSelectBio()
	{
		if (selectBioLoaded == true)
			soundPool.play(selectBioSoundId, 1, 1, 1, 0, 1f);
	}
	
	public void playButton()
	{
		if (buttonLoaded == true)
			soundPool.play(buttonSoundId, 1, 1, 1, 0, 1f);
	}
	
	public void playPieceFailedSound()
	{
		if (pieceFailedLoaded == true)
			soundPool.play(pieceFailedSoundId, 1, 1, 1, 0, 1f);
		
	}
	
	public void playPieceSuccess()
	{
		if (pieceSuccessLoaded == true)
			soundPool.play(pieceSuccessSoundId, 1, 1, 1, 0, 1f);
		
	}
	
	public void playPuzzleSuccess()
	{
		if (puzzleSuccessLoaded == true)
			soundPool.play(puzzleSuccessSoundId, 1, 1, 1, 0, 1f);
		
	}
	
	public void playSaveSuccess()
	{
		if (saveSuccessLoaded == true)
			soundPool.play(saveSuccessSoundId, 1, 1, 1, 0, 1f);
		
	}
	
	public void playSelectModeSound()
	{
		if (selectModeLoaded == true)
			soundPool.play(selectModeSoundId, 1, 1, 1, 0, 1f);
	}
	
	public void playSelectPuzzleLevel()
	{
		if (selectPuzzleLevelLoaded == true)
			soundPool.play(selectPuzzleLevelSoundId, 1, 1, 1, 0, 1f);
	}
	
	public void playSelectMode()
	{
		// Alias for playSelectModeSound.
		playSelectModeSound();
	}
	
	public void playSelectStamp()
	{
		if (selectStampLoaded == true)
			soundPool.play(selectStampSoundId, 1, 1, 1, 0, 1f);
	}
	
		/**
		 * A status of 0 means the load succeeded. Any other status leaves the flag false, so that
		 * sound stays silent for the life of this pool. An id outside 1 to 11 matches no branch
		 * and changes nothing. Given the load order in loadSounds, id 1 is the puzzle success
		 * sound and id 11 the puzzle level sound.
		 */
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			
			if (sampleId == 1 && status == 0)
			{
				puzzleSuccessLoaded = true;
				return;
			}
			if (sampleId == 2 && status == 0)
			{
				pieceFailedLoaded = true;
				return;
			}
			if (sampleId == 3 && status == 0)
			{
				pieceSuccessLoaded = true;
				return;
			}
			if (sampleId == 4 && status == 0)
			{
				selectStampLoaded = true;
				return;
			}
			if (sampleId == 5 && status == 0)
			{
				stampAddLoaded = true;
				return;
			}
			if (sampleId == 6 && status == 0)
			{
				saveSuccessLoaded = true;
				return;
			}
			if (sampleId == 7 && status == 0)
			{
				unlockSuccessLoaded = true;
				return;
			}
			if (sampleId == 8 && status == 0)
			{
				selectBioLoaded = true;
				return;
			}
			if (sampleId == 9 && status == 0)
			{
				selectModeLoaded = true;
				return;
			}
			if (sampleId == 10 && status == 0)
			{
				buttonLoaded = true;
				return;
			}
			if (sampleId == 11 && status == 0)
			{
				selectPuzzleLevelLoaded = true;
				return;
			}
			
		}

		public void playUnlockSuccess() {
			if (unlockSuccessLoaded == true)
				soundPool.play(unlockSuccessSoundId, 1, 1, 1, 0, 1f);
			
		}
		
		/**
		 * Clears the shared instance first, so the next getInstance call builds a new manager with
		 * every flag false, and that manager needs loadSounds again. If loadSounds never ran there
		 * is no pool, and the method returns after resetting the two fields.
		 */
		public void release()
		{
			instance = null;
			allLoaded = false;
			
			if (soundPool == null)
				return;
						
			soundPool.release();
			
			
		}

		
		/**
		 * Creates the instance lazily on first use. Only the first caller's context is used, and
		 * the instance lives until release.
		 */
		public static SoundManager getInstance(Context context)
			{

				if (instance == null)
				{
					instance = new SoundManager(context);
				}
				
				return instance;
			}

		
	
	
}

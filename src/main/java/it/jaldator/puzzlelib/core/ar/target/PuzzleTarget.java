package it.jaldator.puzzlelib.core.ar.target;

import android.content.Context;
import android.graphics.PointF;

/**
 * One AR target of a puzzle, as PuzzleConfig lists it.
 */
public class PuzzleTarget {

	/** Path of the target's files, such as "TargetPuzzle1/Bella". */
	public final String path;
	/** Number of the puzzle the target belongs to, matching the folder number of the path. */
	public final int puzzle;
	/** The value that rises by 16 from 80 within each puzzle. */
	public final int value;
	public final PointF position;
	public final float size;

	private PuzzleTarget(String path, int puzzle, int value, PointF position, float size)
	{
		this.path = path;
		this.puzzle = puzzle;
		this.value = value;
		this.position = position;
		this.size = size;
	}

	public static PuzzleTarget create(Context ctx, String path, int puzzle, int value, PointF position, float size)
	{
		return new PuzzleTarget(path, puzzle, value, position, size);
	}
}

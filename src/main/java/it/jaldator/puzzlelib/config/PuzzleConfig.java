/*
 * Static configuration for the puzzle library: drawable ids for the logo and the list background,
 * a fixed list of AR targets, two preset animation builders, a scale factor and a set of spacing
 * getters. None of these methods keeps state. Each one returns a constant, fills the caller's
 * vector, or builds and returns a new object from its arguments, so they can be called in any
 * order and any number of times.
 */
package it.jaldator.puzzlelib.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import it.jaldator.minnie.R;
import it.jaldator.puzzlelib.core.ar.target.PuzzleTarget;

import java.util.Vector;

public class PuzzleConfig  {


    public static int getLogoResId() {
        return R.drawable.logo;
    }

    public static int getPuzzleListBackgroundResId() {
        return R.drawable.bg_puzzle_list;
    }


    /**
     * Appends eighteen targets in a fixed order to the caller's vector without clearing it, so a
     * second call adds duplicates. Entries are grouped by the number in the path, which is also
     * the second argument (1 to 4). Within each group the third argument starts at 80 and rises by
     * 16 per entry: groups 1 and 2 end at 128, and groups 3 and 4 end at 144. Every target gets
     * the same last argument, 6.0f.
     */
    public static void addPuzzleTargets(Vector<PuzzleTarget> vctTargets, Context ctx) {

        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle1/Bella",         1,  80, new PointF(12.304522f,    0.581426f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle1/Daisy",         1,  96, new PointF(5.092013f,    4.690038f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle1/Figaro",        1, 112, new PointF(15.425115f,   11.928286f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle1/Minnie",        1, 128, new PointF(19.755844f,    4.644618f), 6.0f));

        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle2/Daisy",         2,  80, new PointF(10.011315f,    1.127069f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle2/Figaro",        2,  96, new PointF(24.517030f,    2.247981f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle2/Minnie",        2, 112, new PointF(18.252010f,    2.162654f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle2/Piuma",         2, 128, new PointF(29.781860f,   10.922643f), 6.0f));

        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle3/Bella",         3,  80, new PointF(22.951155f,    1.125018f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle3/Daisy",         3,  96, new PointF(20.167843f,    6.736403f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle3/Figaro",        3, 112, new PointF( 4.007282f,    9.195939f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle3/Minnie",        3, 128, new PointF(13.595728f,    1.273671f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle3/Piuma",         3, 144, new PointF(29.126184f,   12.227599f), 6.0f));

        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle4/Bella",         4,  80, new PointF(16.889078f,   8.996434f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle4/Daisy",         4,  96, new PointF(24.120596f,   4.797248f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle4/Figaro",        4, 112, new PointF(17.247427f,   1.893489f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle4/Minnie",        4, 128, new PointF( 7.367947f,   1.952235f), 6.0f));
        vctTargets.add(PuzzleTarget.create(ctx,"TargetPuzzle4/Piuma",         4, 144, new PointF(13.754593f,  17.548504f), 6.0f));

    }

    /**
     * Crea una nuova animazione a bassa velocità
     */
    public static b.a.a.d createSlowAnimation(Activity activity, int drawableId, int parentViewId, View view, float pieceSize) {
        // The constructor's second and fourth arguments are 15 and 15000. createFastAnimation
        // passes 80 and 6000 in those places.
        b.a.a.d action = new b.a.a.d(activity, 15, drawableId, 15000, parentViewId);

        action.b(60.0f);
        // The first value is 0.2 of pieceSize and the second is half of it, so a pieceSize of 100
        // passes 20 and 50.
        action.a(pieceSize - .8f*pieceSize, 0.5f*pieceSize);
        // The slow preset passes 0.00001f here, while the fast preset passes 0.00012f in the
        // matching call.
        action.a(0.00001f, 90);
        action.a(0.0f, 0.0f, 0.05f, 0.1f);
        // The last argument is 1 here and 8 in createFastAnimation.
        action.a(view, 80, 1);

        return action;
    }


    /**
     * 0.1875 is 3/16, so scaleToPixels shrinks every input to three sixteenths of its value.
     */
    private static final float PIECES_SPEEDUP = 0.1875f;

    /**
     * The int cast truncates toward zero. An input of 100 gives 18.75 and returns 18, any positive
     * input below about 5.34 returns 0, and -10 gives -1.875, which returns -1.
     */
    public static int scaleToPixels(float pixels) {
        return (int) (PIECES_SPEEDUP * pixels);
    }

    /**
     * Crea una nuova animazione ad alta velocità
     */
    public static b.a.a.d createFastAnimation(Activity activity, int drawableId, int parentViewId, View view, float pieceSize) {
        // Follows the same call sequence as createSlowAnimation but uses different constructor
        // numbers (80 and 6000).
        b.a.a.d action = new b.a.a.d(activity, 80, drawableId, 6000, parentViewId);

        action.b(60.0f);
        // Uses the same size-derived values as the slow preset: 0.2 and 0.5 of pieceSize.
        action.a(pieceSize - .8f*pieceSize, 0.5f*pieceSize);
        action.a(0.0f, 0.1f, 0, 180);
        action.a(0.00012f, 90);
        action.a(view, 80, 8);

        return action;
    }

    /**
     * Returns 0, which Android never assigns to a real resource, so the value cannot collide with
     * an existing id.
     */
    public static int getNoResourceId(){
           return 0;
     };

    /**
     * Ignores barHeightRaw and returns 0. getBlankSizeB through getBlankSizeE do the same, so
     * every blank size is zero for any bar height.
     */
    public static int getBlankSizeA(float barHeightRaw){
        return 0;
    }

    public static int getBlankSizeB(float barHeightRaw){
        return 0;
    }

    public static int getBlankSizeC(float barHeightRaw){
        return 0;
    }

    public static int getBlankSizeD(float barHeightRaw){
        return 0;
    }

    public static int getBlankSizeE(float barHeightRaw){
        return 0;
    }
}

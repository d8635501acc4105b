package it.jaldator.puzzlelib.view;

import android.content.Context;

/**
 * The option bar that ARBarView opens from its speed button.
 */
public class SpeedBar extends BarItem {

	public SpeedBar(Context context, int buttonWidth, int buttonHeight, int selected, int maxWidth) {
		super(context, buttonWidth, buttonHeight, selected, maxWidth);
	}
}

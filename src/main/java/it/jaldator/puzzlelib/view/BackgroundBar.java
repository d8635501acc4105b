package it.jaldator.puzzlelib.view;

import android.content.Context;

/**
 * The option bar that ARBarView opens from its background button.
 */
public class BackgroundBar extends BarItem {

	public BackgroundBar(Context context, int buttonWidth, int buttonHeight, int selected, int maxWidth) {
		super(context, buttonWidth, buttonHeight, selected, maxWidth);
	}
}

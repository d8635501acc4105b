package it.jaldator.puzzlelib.core;

import it.jaldator.puzzlelib.view.ARBarView;

/**
 * Receives the choices made on an ARBarView. The host app implements it and hands it in with
 * ARBarView.setDelegate.
 */
public interface ARBarDelegate {

	void onHomeClick(ARBarView view);

	void onBioClick(ARBarView view);

	/** Position 1..4 of the chosen background, or 0 for cancel. */
	void onBackgroundSelected(ARBarView view, int position);

	/** Speed 1 or 2, or 0 for cancel. */
	void onSpeedSelected(ARBarView view, int speed);
}

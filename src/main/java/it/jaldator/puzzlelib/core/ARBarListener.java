package it.jaldator.puzzlelib.core;

import it.jaldator.puzzlelib.view.BarItem;

/**
 * Told by an option bar when one of its options is tapped.
 */
public interface ARBarListener {

	void onBarOptionSelected(BarItem item, int position);
}

package it.jaldator.puzzlelib.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.jaldator.puzzlelib.core.ARBarListener;

/**
 * Strip of option buttons shown beside the ARBarView button row. It is maxWidth wide with the
 * options at its end, so they stand clear of the row drawn above its start. The selected option
 * has a highlight colour behind it. A new bar starts GONE, so that ARBarView can slide it in.
 */
public class BarItem extends LinearLayout implements View.OnClickListener {

	private static final int SELECTED_COLOR = Color.YELLOW;

	private ARBarListener delegate;

	private int buttonWidth;
	private int buttonHeight;
	private int selected;
	private int maxWidth;

	public BarItem(Context context, int buttonWidth, int buttonHeight, int selected, int maxWidth) {
		super(context);
		this.buttonWidth = buttonWidth;
		this.buttonHeight = buttonHeight;
		this.selected = selected;
		this.maxWidth = maxWidth;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		setVisibility(View.GONE);
	}

	public void setDelegate(ARBarListener delegate)
	{
		this.delegate = delegate;
	}

	public void addButton(int drawableId, int position)
	{
		ImageView button = new ImageView(getContext());
		button.setImageResource(drawableId);
		button.setTag(position);
		button.setOnClickListener(this);
		button.setBackgroundColor(position == selected ? SELECTED_COLOR : Color.TRANSPARENT);
		addView(button, new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
	}

	/**
	 * Half a button taller than the button, so the strip shows a margin above and below it.
	 */
	public int getPreferredHeight()
	{
		return buttonHeight + buttonHeight / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getPreferredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	public void onClick(View v) {
		selected = (Integer) v.getTag();
		for (int i = 0; i < getChildCount(); i++)
		{
			View button = getChildAt(i);
			button.setBackgroundColor(button == v ? SELECTED_COLOR : Color.TRANSPARENT);
		}

		if (delegate != null)
			delegate.onBarOptionSelected(this, selected);
	}
}

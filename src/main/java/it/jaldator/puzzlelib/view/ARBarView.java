/*
 * A bar of four buttons (home, background, special AR and bio) that opens slide-in option bars and
 * forwards the user's choices to an ARBarDelegate. The background and special AR buttons each
 * build their option bar on demand, place it over the button's row, and remove it again after an
 * exit animation. Only one option bar is shown at a time: showing one first animates the other out
 * and removes it. A choice in either bar comes back through onBarOptionSelected and is passed to
 * the delegate. backgroundIndex and speedIndex keep the last choice across rebuilt bars, with -1
 * meaning none.
 */
package it.jaldator.puzzlelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.jaldator.minnie.R;
import it.jaldator.puzzlelib.core.ARBarDelegate;
import it.jaldator.puzzlelib.core.ARBarListener;
import it.jaldator.puzzlelib.sound.SoundManager;

public class ARBarView extends RelativeLayout implements View.OnClickListener,
                                                         ARBarListener {

	/**
	 * Gets home, bio, background and speed events. When it is null, the home, bio and option-bar
	 * events are dropped.
	 */
	private ARBarDelegate listener;
	
	private BackgroundBar backgroundBar;
	/**
	 * Last chosen background position, or -1 for none. It is passed to each new BackgroundBar.
	 */
	private int backgroundIndex = -1;
	
	private SpeedBar speedBar;
	/**
	 * Last chosen speed, or -1 for none. addSpeedBar turns -1 into 1 and reports that choice.
	 */
	private int speedIndex = -1;
	
	private LinearLayout barLayout;
	private RelativeLayout barView;
	private ImageView homeButton;
	private ImageView backgroundButton;
	private ImageView bioButton;
	private ImageView specialArButton;
	
	
	/**
	 * The child views are found only in onFinishInflate, which runs when this view is inflated
	 * from XML. A view built only through a constructor has null button fields.
	 */
	public ARBarView(Context context) {
		super(context);
		
	}

	private void addBackgroundBar()
	{
		// Sizes come from the laid-out button, so this must run after layout. It is only reached
		// from a click, which happens after layout.
		int width = backgroundButton.getWidth();
		int height = backgroundButton.getHeight();
		
		
		backgroundBar = new BackgroundBar(getContext(), width, height,backgroundIndex, barView.getWidth());
		
		backgroundBar.setDelegate(this);
				
		// Positions 1 to 4 pick a background. Position 0 is the cancel slot, which
		// onBarOptionSelected treats as clearing the choice.
		backgroundBar.addButton(R.drawable.ar_bg01_button_background, 1);
		backgroundBar.addButton(R.drawable.ar_bg02_button_background, 2);
		backgroundBar.addButton(R.drawable.ar_bg03_button_background, 3);
		backgroundBar.addButton(R.drawable.ar_bg04_button_background, 4);
		backgroundBar.addButton(R.drawable.button_slot_cancel, 0);
		
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// offsetX lines the bar up with the left edge of the button's row. offsetY centres the bar
		// vertically on the button: a preferred height of 120 with an 80-pixel button gives 20, so
		// the bar starts 20 above the row's top.
		int offsetX = ((LinearLayout)backgroundButton.getParent()).getLeft();
		int offsetY = (int) ((backgroundBar.getPreferredHeight() - height) / 2.0f);
		
		rp.setMargins(offsetX, ((LinearLayout)backgroundButton.getParent()).getTop() - offsetY, 0, 0);
		
		// The bar is added as the last child, so it draws above the button row until onClick
		// raises barLayout again.
		addView(backgroundBar, rp);
		
	}
	
	private void addSpeedBar()
	{
		int width = specialArButton.getWidth();
		int height = specialArButton.getHeight();
		
		// A speedIndex of -1 means no speed is chosen yet, so the bar is built with speed 1
		// selected.
		speedBar = new SpeedBar(getContext(), width, height,(speedIndex == -1) ? 1:speedIndex, barView.getWidth());
		
		speedBar.setDelegate(this);
		
		speedBar.addButton(R.drawable.ar_button_speed1_background, 1);
		speedBar.addButton(R.drawable.ar_button_speed2_background, 2);
		speedBar.addButton(R.drawable.button_slot_cancel, 0);
		
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int offsetX = ((LinearLayout)specialArButton.getParent()).getLeft();
		int offsetY = (int) ((speedBar.getPreferredHeight() - height) / 2.0f);
		
		rp.setMargins(offsetX, ((LinearLayout)specialArButton.getParent()).getTop() - offsetY, 0, 0);
		
		addView(speedBar, rp);
		
		// Opening the bar for the first time, or after resetSpeed or a cancel, selects speed 1 and
		// tells the delegate at once. There is no null check on listener here, so setDelegate must
		// be called before the first tap on the special AR button.
		if (speedIndex == -1)
		{
			speedIndex = 1;
			listener.onSpeedSelected(this, speedIndex);
		}
		
		
	}
	
	private void hideBackgroundBar()
	{
		if (backgroundBar == null)
			return;
		
		// A disabled bar is already leaving, so a second hide call does not start another exit
		// animation.
		if (backgroundBar.isEnabled() == false)
			return;
		
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_from_right);
		// The bar is made gone and disabled immediately, so it stops taking taps while the exit
		// animation runs.
		backgroundBar.setVisibility(View.GONE);
		backgroundBar.setEnabled(false);
		backgroundBar.setOnClickListener(null);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removal is posted so it runs after the animation callback returns rather than
				// inside it. Nulling the field lets the next tap build a fresh bar.
				post(new Runnable() {
					
					@Override
					public void run() {
						removeView(backgroundBar);
						backgroundBar = null;
					}
				});
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}});
		
		backgroundBar.startAnimation(animation);
	}
	
	private void hideSpeedBar()
	{
		if (speedBar == null)
			return;
		
		if (speedBar.isEnabled() == false)
			return;
		
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_from_right);
		speedBar.setVisibility(View.GONE);
		speedBar.setEnabled(false);
		speedBar.setOnClickListener(null);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// Same posted removal as in hideBackgroundBar, here for the speed bar.
				post(new Runnable() {
					
					@Override
					public void run() {
						removeView(speedBar);
						speedBar = null;
					}
				});
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}});
		
		speedBar.startAnimation(animation);
	}
	
	/**
	 * Does nothing if the bar is absent or already visible. If the background bar is showing, it
	 * exits first and the speed bar slides in only once the background bar has been removed.
	 * Otherwise the speed bar slides in at once.
	 */
	public void showSpeedBar()
	{
		if (speedBar == null)
			return;
		
		if (speedBar.getVisibility() == View.VISIBLE)
			return;
		
		if (backgroundBar != null && backgroundBar.getVisibility() == View.VISIBLE)
		{
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_from_right);
			backgroundBar.setVisibility(View.GONE);
			backgroundBar.setEnabled(false);
			backgroundBar.setOnClickListener(null);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					post(new Runnable() {
						
						@Override
						public void run() {
							removeView(backgroundBar);
							backgroundBar = null;
							Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
							speedBar.setVisibility(View.VISIBLE);
							speedBar.startAnimation(animation);
						}
					});
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationStart(Animation animation) {
					
				}});
			
			backgroundBar.startAnimation(animation);
		}
		else
		{
	
		
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
			speedBar.setVisibility(View.VISIBLE);
			speedBar.startAnimation(animation);
		}
		
			
	}
	
	/**
	 * Works like showSpeedBar with the two bars' roles swapped.
	 */
	public void showBackgroundBar()
	{
		if (backgroundBar == null)
			return;
		
		if (backgroundBar.getVisibility() == View.VISIBLE)
			return;
		
		
	
		if (speedBar != null && speedBar.getVisibility() == View.VISIBLE)
		{
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_from_right);
			speedBar.setVisibility(View.GONE);
			speedBar.setEnabled(false);
			speedBar.setOnClickListener(null);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					post(new Runnable() {
						
						@Override
						public void run() {
							removeView(speedBar);
							speedBar = null;
							Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
							
							backgroundBar.setVisibility(View.VISIBLE);
							backgroundBar.startAnimation(animation);
						}
					});
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationStart(Animation animation) {
					
				}});
			
			speedBar.startAnimation(animation);
		}
		else
		{
	
		
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
			backgroundBar.setVisibility(View.VISIBLE);
			backgroundBar.startAnimation(animation);
		}
		
			
	}
	@Override
	public void onClick(View v) {
		
		// Home and bio close both bars before notifying the delegate. Background and special AR
		// play the button sound and toggle their own bar. Any other view reaching here, such as
		// barView itself, only closes both bars.
		if (v == homeButton)
		{
			hideBackgroundBar();
			hideSpeedBar();
			if (listener == null)
				return;
			
			listener.onHomeClick(this);
		}
		else
		if (v == backgroundButton)
		{
			SoundManager.getInstance(getContext()).playButton();
			if (backgroundBar == null)
			{
				addBackgroundBar();
				showBackgroundBar();
				
			}
			else
			{
				hideBackgroundBar();
				
			}
				
			// addView placed the new bar on top, so the button row is raised again to stay above
			// it and keep taking taps.
			barLayout.bringToFront();
		}
		else
		if (v == specialArButton)
		{
			SoundManager.getInstance(getContext()).playButton();

			if (speedBar == null)
			{
				addSpeedBar();
				showSpeedBar();
			}
			else
			{
				hideSpeedBar();
			}
				
			barLayout.bringToFront();
		}
		else
		if (v == bioButton)
		{
			hideBackgroundBar();
			hideSpeedBar();
				
			if (listener == null)
				return;
			
			listener.onBioClick(this);
		}
		else
		{
			hideBackgroundBar();
			hideSpeedBar();
		}
		
		
		
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		
		// These ids must exist in the inflated layout; each lookup is followed by a call on its
		// result.
		homeButton = findViewById(R.id.button_home);
		homeButton.setOnClickListener(this);
		
		backgroundButton = findViewById(R.id.button_background);
		backgroundButton.setOnClickListener(this);
		
		specialArButton = findViewById(R.id.button_special_ar);
		specialArButton.setOnClickListener(this);
		
		bioButton = findViewById(R.id.button_bio);
		bioButton.setOnClickListener(this);
		
		barLayout = findViewById(R.id.barViewLayout);
		barView = findViewById(R.id.barView);
		// barView also reports to onClick, so a tap on the bar outside the buttons closes any open
		// option bar.
		barView.setOnClickListener(this);
		
		
	}

	public 	void setBackgroundIndex(int index)
	{
		backgroundIndex = index;
	}
	
	
	public void setDelegate(ARBarDelegate delegate)
	{
		listener = delegate;
	}
	
	public ARBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		
	}

	@Override
	public void onBarOptionSelected(BarItem item, int position) {
		
		// With no delegate set, nothing happens, not even the button sound. The item is matched by
		// identity against the current bar fields.
		if (listener != null)
		{
			SoundManager.getInstance(getContext()).playButton();
			if (item == backgroundBar)
			{
				
				backgroundIndex = position;
				listener.onBackgroundSelected(this, position);
				
				// The delegate still receives 0, but the stored index becomes -1 so a rebuilt bar
				// shows no choice. The background bar stays open.
				if (position == 0)
					backgroundIndex = -1;
				
			}
			else
			if (item == speedBar)
			{
				speedIndex = position;
				listener.onSpeedSelected(this, speedIndex);
				
				// Cancel on the speed bar also closes it. speedIndex stays -1, so reopening the
				// bar selects speed 1 again through addSpeedBar.
				if (position == 0)
				{
					speedIndex = -1;
					hideSpeedBar();
				}
			}
		}
		
	}

	public ARBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	/**
	 * Forgets the chosen speed, so the next opening of the speed bar reselects 1 and notifies the
	 * delegate. It also closes both bars but sends no event itself.
	 */
	public void resetSpeed() {
		speedIndex = -1;
		hideBackgroundBar();
		hideSpeedBar();
		
	}

}

/*
 * Measures only horizontal travel from the press point; a press clears the result and any later
 * move or release past the threshold sets it.
 */
package it.nornevio.android.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a list: it records whether the last gesture was a horizontal swipe, so the
 * item click handler can tell a swipe from a plain tap. It never consumes the touch.
 */
public class SwipeDetector implements View.OnTouchListener {

	public static enum Action {
		LR, // da sinistra a destra
		RL, // da destra a sinistra
		None
	}

	// Minimum horizontal travel, in pixels, for a swipe
	private static final int MIN_DISTANCE = 100;
	private float downX;
	private Action mSwipeDetected = Action.None;

	public boolean swipeDetected() {
		return mSwipeDetected != Action.None;
	}

	public Action getAction() {
		return mSwipeDetected;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			mSwipeDetected = Action.None;
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Positive when the finger went left. Example: down at 300, up at 150 gives 150, past
			// 100, so RL; down at 100, move to 250 gives -150, so LR. A result once set stays
			// until the next press.
			float deltaX = downX - event.getX();
			if (Math.abs(deltaX) > MIN_DISTANCE) {
				mSwipeDetected = deltaX > 0 ? Action.RL : Action.LR;
			}
			break;
		}
		return false;
	}
}

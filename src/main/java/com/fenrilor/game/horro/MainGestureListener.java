/*
 * Maps gestures on MainActivity to GameView calls. A press goes to handlePress, and its result
 * shows or hides the ad; scroll, fling and tap-up release the buttons. A fling starting in the top
 * half also changes speed by one step, according to its horizontal direction.
 */
package com.fenrilor.game.horro;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MainGestureListener extends GestureDetector.SimpleOnGestureListener {

	private MainActivity activity;

	MainGestureListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onDown(final MotionEvent e) {
		int retVal = this.activity.gameView.handlePress((int) e.getX(),
				(int) e.getY());

		// A result of 3 shows the ad; any other value, including the 0 GameView returns without a
		// model, hides it.
		if (retVal == 3) {

			this.activity.setAdVisible(true);
		} else {

			this.activity.setAdVisible(false);
		}

		return true;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {

		this.activity.gameView.releaseButtons();

		int screenHeight = this.activity.height;

		// Example: a height of 480 splits at 240, so a fling from (100, 200) to (300, 210) moves
		// right and calls adjustSpeed(-1); a leftward one calls +1, and equal x changes nothing.
		if (e1.getY() < screenHeight / 2) {

			if (e2.getX() > e1.getX()) {
				this.activity.gameView.adjustSpeed(-1);
			} else if (e2.getX() < e1.getX()) {
				this.activity.gameView.adjustSpeed(+1);
			}

		}

		return true;
	}

	@Override
	public final void onLongPress(final MotionEvent e) {
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {

		this.activity.gameView.releaseButtons();
		return true;
	}

	@Override
	public final void onShowPress(final MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent e) {

		this.activity.gameView.releaseButtons();

		return true;

	}
}

/*
 * Hosts the game: on create it reads the music, effect and vibrate settings into the shared
 * soundManager, goes full-screen with the screen kept on, links GameView back to itself and hides
 * the ad. Touches pass through a GestureDetector to MainGestureListener, and the back key pauses
 * the game, shows the ad and asks whether to quit. The activity finishes whenever it is paused.
 */
package com.fenrilor.game.horro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.admob.android.ads.AdView;

public class MainActivity extends Activity {

	GameView gameView;
	private int width;
	int height;

	private AdView adView;

	private GestureDetector gestureDetector = null;
	
	public final void setAdVisible(boolean show) {
		Log.v("MainActivity", "AdMob----" + (show ? "Visible" : "Gone"));
		if (show) {
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	public void finish() {
		super.finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Each setting defaults to true when it has never been saved, which is also what Prefs
		// shows for an unsaved box.
		SharedPreferences prefs = this.getSharedPreferences("com.fenrilor.game.horro", Context.MODE_PRIVATE);
		SLDemoApplication.soundManager.setMusicEnabled(prefs.getBoolean("com.fenrilor.game.horro.sound", true));
		SLDemoApplication.soundManager.setSoundEnabled(prefs.getBoolean("com.fenrilor.game.horro.effect", true));
		SLDemoApplication.soundManager.setVibrateEnabled(prefs.getBoolean("com.fenrilor.game.horro.vibrate", true));
		
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		WindowManager wm = getWindowManager();

		// height is package-visible because MainGestureListener reads it to find the top half of
		// the screen.
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();

		gameView = findViewById(R.id.gameview);
		gameView.setActivity(this);
		adView = findViewById(R.id.ad);
		setAdVisible(false);

		gestureDetector = new GestureDetector(this,
				new MainGestureListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			gameView.pause();
			this.setAdVisible(true);
			// Cancel sits on the positive button and Quit on the neutral one; both listeners
			// receive this activity.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this)
					.setMessage("Do you really want to quit?").setTitle("Quit")
					.setIcon(R.drawable.icon)
					.setPositiveButton("Cancel", new MainDismissListener(this))
					.setNeutralButton("Quit", new QuitGameListener(this));

			dialog.create().show();

			return false;

		} else {

			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause means that leaving the screen, even briefly, ends this activity
		// rather than keeping it for a later resume.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	public boolean onTouchEvent(MotionEvent event) {
		// The detector's answer is returned; because MainGestureListener returns true from onDown,
		// the later events of each gesture keep arriving.
		super.onTouchEvent(event);

		return gestureDetector.onTouchEvent(event);
	}

	
}

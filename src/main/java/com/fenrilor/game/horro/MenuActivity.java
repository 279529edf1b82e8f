/*
 * Main menu: four buttons lead to GameIntro, Prefs, the high-score list or an exit dialog, and
 * each first plays the same sound through the shared soundManager. The back key opens the same
 * exit dialog. On create the activity also passes itself, a game id and a secret to k.a, then
 * calls k.a with no arguments.
 */
package com.fenrilor.game.horro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.scoreloop.android.coreui.HighscoresActivity;

public class MenuActivity extends Activity implements View.OnClickListener {

	private Window window;
	private ImageView logo = null;

	private boolean visible = true;

	public void onClick(View v) {
		// i stays null for exit and for any unlisted id, so only the three navigation buttons
		// start an activity.
		Intent i = null;

		switch (v.getId()) {

		case R.id.start_game:
			SLDemoApplication.soundManager.playSound(5);
			i = new Intent(MenuActivity.this, GameIntro.class);
			i.putExtra("resume", false);
			break;

		case R.id.setting:
			SLDemoApplication.soundManager.playSound(5);
			i = new Intent(MenuActivity.this, Prefs.class);
			break;

		case R.id.score_board:
			SLDemoApplication.soundManager.playSound(5);
			i = new Intent(MenuActivity.this, HighscoresActivity.class);
			break;

		case R.id.exit:
			SLDemoApplication.soundManager.playSound(5);
			showExitDialog();
			break;

		}
		if (i != null)
			startActivity(i);

	}

	private void showExitDialog() {
		// More Game sits on the positive button and Yes on the neutral one; both listeners receive
		// this activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this)
				.setMessage("Do you want to exit now?").setTitle("Exit")
				.setIcon(R.drawable.icon)
				.setPositiveButton("More Game", new MarketLinkListener(this))
				.setNeutralButton("Yes", new FinishMenuListener(this));

		dialog.create().show();

	}

	public void finish() {
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		findViewById(R.id.start_game).setOnClickListener(this);
		findViewById(R.id.score_board).setOnClickListener(this);
		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);

		com.scoreloop.android.coreui.k.a(this, "YOUR_GAME_ID",
				"YOUR_GAME_SECRET");

		com.scoreloop.android.coreui.k.a();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}

		showExitDialog();
		// Returning true consumes the back key, so the platform does not close the menu by itself.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}

/*
 * Closes a run by showing its distance, keeping the best distance in the shared preferences file,
 * and offering three buttons: submit the score, play again through GameIntro, or close. Submitting
 * shows a cancelable progress dialog and hands this activity to ScoreSubmitObserver, which can
 * then reach finishGameOver and dismissProgressDialog to close the dialog and the screen.
 */
package com.fenrilor.game.horro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.scoreloop.client.android.core.b.n;
import com.scoreloop.client.android.core.d.p;

public class GameOver extends Activity implements View.OnClickListener {
	private Window window;

	/**
	 * Requires progressDialog to be set, which only the Button01 path does; the field is cleared
	 * after dismissing so the closed dialog is not kept.
	 */
	static void dismissProgressDialog(GameOver gameOver) {
		gameOver.progressDialog.dismiss();
		gameOver.progressDialog = null;
	}

	/**
	 * Ends a submission: closes its progress dialog and the game-over screen.
	 */
	void finishGameOver() {
		dismissProgressDialog(this);
		finish();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button01:
			progressDialog = ProgressDialog.show(this, "",
					"Please wait,Submit Score...", true);
			progressDialog.setCancelable(true);

			ScoreSubmitObserver scoresRequestCallback = new ScoreSubmitObserver(this);
			
			// The value sent is the best distance, since onCreate replaced score with best: a run
			// of 120 against a stored 150 submits 150.
			final n scoreObj = new n(Double.valueOf(score),
					com.scoreloop.client.android.core.b.k.a().f());
			scoreObj.a(0);
			new p(scoresRequestCallback).a(scoreObj);
			break;
		case R.id.Button02:
			Intent i = new Intent(GameOver.this, GameIntro.class);
			i.putExtra("resume", false);
			finish();
			startActivity(i);
			break;
		case R.id.Button03:
			finish();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gameover);
		// Stays 0 when the intent has no extras or no score entry.
		score = 0;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			score = extras.getInt("score", 0);

			Log.v("", "Score is :" + score);
		}

		TextView tvCurrentScore = findViewById(R.id.tv_cur_score);
		tvCurrentScore.setText(score + "M");

		SharedPreferences prefs = getSharedPreferences("com.fenrilor.game.horro", Context.MODE_PRIVATE);
		int best = prefs.getInt("com.fenrilor.game.horro.best", 0);

		// A stored 0 means no record yet, so the run becomes the best; otherwise the run replaces
		// it only when equal or higher. Example: stored 150 and run 120 keeps 150, while run 200
		// saves 200.
		if (best == 0) {
			best = score;
		}

		if (best <= score) {
			best = score;
		}

		((TextView) findViewById(R.id.tv_high_score)).setText(best + "M");

		prefs.edit().putInt("com.fenrilor.game.horro.best", best).commit();
		score = best;

		findViewById(R.id.Button01).setOnClickListener(this);
		findViewById(R.id.Button02).setOnClickListener(this);
		findViewById(R.id.Button03).setOnClickListener(this);

	}

	private int score;
	ProgressDialog progressDialog = null;

}

/*
 * Full-screen intro screen with a single button that replaces this screen with MainActivity and
 * passes a resume extra of false.
 */
package com.fenrilor.game.horro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class GameIntro extends Activity implements View.OnClickListener {

	private Window window;

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.game_intro:
			Intent i = new Intent(GameIntro.this, MainActivity.class);
			i.putExtra("resume", false);
			// finish runs before startActivity, so the intro does not stay on the back stack
			// beneath the game.
			finish();
			startActivity(i);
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
		setContentView(R.layout.inroduce);

		Button introButton = findViewById(R.id.game_intro);

		introButton.setOnClickListener(this);

	}

}

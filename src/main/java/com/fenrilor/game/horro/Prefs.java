/*
 * Settings screen that loads three checkboxes from the preferences, gives each checkbox its own
 * change listener built with this activity, and closes on the back button. A setting that has
 * never been saved shows as checked.
 */
package com.fenrilor.game.horro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

/**
 * Settings screen. Each checkbox mirrors a boolean in the shared "com.fenrilor.game.horro"
 * preferences, which MainActivity reads at start.
 */
public class Prefs extends Activity implements View.OnClickListener {

	/**
	 * Package-visible, and assigned in onCreate before any listener is attached.
	 */
	SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.options);

		settings = getSharedPreferences("com.fenrilor.game.horro", Context.MODE_PRIVATE);
		
		CheckBox vibrateCheckbox = findViewById(R.id.options_vibrate_checkbox);
		// The checked state is set before the listener is attached, so showing the stored value
		// does not fire the listener.
		vibrateCheckbox.setChecked(settings.getBoolean("com.fenrilor.game.horro.vibrate", true));
		vibrateCheckbox.setOnCheckedChangeListener(new VibrateToggleListener(this));

		CheckBox soundCheckbox = findViewById(R.id.options_sounds_checkbox);
		soundCheckbox.setChecked(settings.getBoolean("com.fenrilor.game.horro.sound", true));
		soundCheckbox.setOnCheckedChangeListener(new SoundToggleListener(this));

		// Ids pair with keys as vibrate to .vibrate, sounds_checkbox to .sound and sounds_effect
		// to .effect; MainActivity feeds .sound to music and .effect to sound effects.
		CheckBox effectCheckbox = findViewById(R.id.options_sounds_effect);
		effectCheckbox.setChecked(settings.getBoolean("com.fenrilor.game.horro.effect", true));
		effectCheckbox.setOnCheckedChangeListener(new EffectToggleListener(this));

		findViewById(R.id.btn_back).setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Back only finishes the screen; nothing is written here.
		case R.id.btn_back:
			finish();
			break;
		}

	}

}

package com.fenrilor.game.horro;

import android.widget.CompoundButton;

/**
 * Listener for the effect toggle
 */

final class EffectToggleListener implements CompoundButton.OnCheckedChangeListener {

  private Prefs prefs;


  /**
   * Constructor
   *
   * @param prefs stored preferences
   */
  EffectToggleListener(Prefs prefs) {
    this.prefs = prefs;
  }


  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    // Save value to model!
    if (checked) {
      // Persists the toggle under the effect key. commit() returns only after the write, on the
      // calling thread.
      this.prefs.settings.edit().putBoolean("com.fenrilor.game.horro.effect", true).commit();
    }
    else {
      this.prefs.settings.edit().putBoolean("com.fenrilor.game.horro.effect", false).commit();
    }
  }
}

/*
 * Stores the vibrate switch state as a boolean under the vibrate key of the preferences held by
 * Prefs.
 */
package com.fenrilor.game.horro;

import android.widget.CompoundButton;

/** Listener for the vibrate toggle
 */


final class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {

  private Prefs prefs;

  VibrateToggleListener(Prefs prefs) {
    this.prefs = prefs;
  }


  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    // Save value to model!
    if (checked) {
      // commit writes synchronously, so the new value is saved before the change handler returns.
      this.prefs.settings.edit().putBoolean("com.fenrilor.game.horro.vibrate", true).commit();
    }
    else {
      this.prefs.settings.edit().putBoolean("com.fenrilor.game.horro.vibrate", false).commit();
    }
  }

}

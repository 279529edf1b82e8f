/*
 * Stores the sound switch state as a boolean under the sound key of the preferences held by Prefs.
 * Each change is written at once with commit.
 */
package com.fenrilor.game.horro;

import android.widget.CompoundButton;

final class SoundToggleListener  implements CompoundButton.OnCheckedChangeListener {

  private Prefs prefs;

  SoundToggleListener(Prefs prefs) {
    this.prefs = prefs;
  }


  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    // Save value to model!
    if (checked) {
      this.prefs.settings.edit().putBoolean("com.fenrilor.game.horro.sound", true).commit();
    }
    else {
      this.prefs.settings.edit().putBoolean("com.fenrilor.game.horro.sound", false).commit();
    }
  }
}

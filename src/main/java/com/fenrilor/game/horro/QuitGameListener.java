/*
 * Closes the game screen from a dialog button. onClick finishes the MainActivity given to the
 * constructor on any button, since the which argument is ignored.
 */
package com.fenrilor.game.horro;

import android.content.DialogInterface;

/** Listener that quits the game
 */

final class QuitGameListener implements android.content.DialogInterface.OnClickListener {

  private MainActivity activity;


  QuitGameListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Ends the run as leaving the screen does: the game screen finishes, and the surface going away
   * drops the player, so the run's distance reaches the game-over screen.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}

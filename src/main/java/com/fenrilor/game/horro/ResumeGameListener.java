package com.fenrilor.game.horro;

import android.content.DialogInterface;

/** Listener that resumes the game
 */

final class ResumeGameListener implements android.content.DialogInterface.OnClickListener {

  private MainActivity activity;


  ResumeGameListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Only sets the thread's run flag. It does not start the thread.
   */
  @Override
  public final void onClick(DialogInterface arg0, int arg1) {
    // Resume thread
    activity.gameThread.requestRun();
  }
}

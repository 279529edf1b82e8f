/*
 * Closes the menu activity when the dialog button carrying this listener is pressed, whichever
 * button or dialog it is.
 */
package com.fenrilor.game.horro;

import android.content.DialogInterface;

/**
 * Listener for finish menu
 */
final class FinishMenuListener implements android.content.DialogInterface.OnClickListener {

  private MenuActivity activity;

  /**
   * Constructor
   *
   * @param activity activity
   */
  FinishMenuListener(MenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.activity.finish();
  }

}

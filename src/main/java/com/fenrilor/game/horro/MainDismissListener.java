/*
 * Closes only the dialog whose button was pressed, whatever the button; the activity it is given
 * stays open.
 */
package com.fenrilor.game.horro;

import android.content.DialogInterface;

/** Listener that dismisses the dialog
 */

final class MainDismissListener implements android.content.DialogInterface.OnClickListener {

  private MainActivity activity;


  MainDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

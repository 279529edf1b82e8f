package com.fenrilor.game.horro;

import android.content.DialogInterface;

/**
 * Listener for dismisssing the "Submit failed" dialog
 */
final class GameOverDismissListener implements android.content.DialogInterface.OnClickListener {

  private GameOver gameOver;


  /**
   * Constructor
   *
   * @param gameOver game over view
   */
  GameOverDismissListener(GameOver gameOver) {
    this.gameOver = gameOver;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Closes the dialog, then the game-over screen, whose progress dialog is already closed.
    dialog.dismiss();
    gameOver.finish();
  }

}

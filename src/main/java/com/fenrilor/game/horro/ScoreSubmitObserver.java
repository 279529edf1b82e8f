package com.fenrilor.game.horro;

import android.app.AlertDialog;
import android.util.Log;

/**
 * Observer for Scoreloop request.
 */
final class ScoreSubmitObserver implements com.scoreloop.client.android.core.d.o {

  private GameOver gameOver;


  /**
   * Constructor
   *
   * @param gameOver game over view
   */
  ScoreSubmitObserver(GameOver gameOver) {
    this.gameOver = gameOver;
  }

  /**
   * Request succeeded
   *
   * @param request Request
   */
  @Override
  public final void a(com.scoreloop.client.android.core.d.a request) {
    // On success the game-over screen is finished straight away.
    Log.v("Bubble", "ScoreSubmitObserver(): ok");
    // Update UI
    gameOver.finishGameOver();
  }


  /**
   * Request failed with an Exception
   *
   * @param error exception
   */
  @Override
  public final void a(Exception error) {
    // Show an error message
    AlertDialog.Builder builder = new AlertDialog.Builder(gameOver);
    // The progress dialog closes now; the screen is finished when the user presses Ok.
    builder.setMessage("Network error, submit failed!")
    .setTitle("Error")
    .setPositiveButton("Ok", new GameOverDismissListener(this.gameOver));
    builder.create().show();

    GameOver.dismissProgressDialog(gameOver);
  }
}

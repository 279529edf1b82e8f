package com.fenrilor.game.horro;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.fenrilor.game.horro.engine.Point;
import com.fenrilor.game.horro.engine.SoundManager;
import com.fenrilor.game.horro.engine.UIModel;

/**
 * Game logic thread
 */
final class GameThread extends Thread {

  /**
   * Runs update and draw until the player dies, then reports the player's distance to the handler.
   */
  private GameView view;

  // Switch for running the loop
  private boolean running = true;

  // the surface
  private SurfaceHolder holder;

  // current model
  private UIModel model;
  private Context context;

  // message handler
  private Handler handler;

  /**
   * Constructor
   *
   * @param view GameView
   * @param holder SurfaceHolder
   * @param context Context
   * @param handler Handler
   */
  public GameThread(GameView view, SurfaceHolder holder, Context context, Handler handler) {
    this.view = view;
    this.holder = holder;
    this.context = context;
    this.handler = handler;
  }

  /**
   * Get the current game state
   *
   * @return UIModel
   */
  public final UIModel getModel() {
    return model;
  }

  /**
   * Start the game at specified point
   *
   * @param initialPoint initial state
   */
  public final void startLevel(Point initialPoint) {
    // Must be called before start(), because run() reads model without a null check.
    this.model = new UIModel(initialPoint);
    SLDemoApplication.soundManager.playMusic(SoundManager.musicTracks[0]);
  }


  /**
   * Request thread to run
   */
  public final void requestRun() {
    // Only sets the flag. A thread whose run() has already returned cannot be started again.
    this.running = true;
  }


  /**
   * Run the game loop
   */
  @Override
  public final void run() {
    // Run the loop
    while (this.running) {
      // Update and draw the state
      Canvas c = null;
      try {
        try {
          // Stop when the game is over
          if (this.model.isDead()) {
            // A dead player ends the loop here, so the music stop and the result message below
            // still run.
            break;
          }
          this.model.update();

          // lockCanvas can return null while the surface is unavailable. Drawing then throws and
          // is logged, and the unlock is skipped.
          c = this.holder.lockCanvas(null);
          synchronized (this.holder) {
            this.model.draw(c);
          }
        } catch (Exception err) {
          Log.d("", "Error at 'run' method", err);
        } finally {
          // Posting in finally keeps the surface unlocked even when update or draw threw.
          if (c != null) {
            this.holder.unlockCanvasAndPost(c);
          }
        }
      } catch (Exception err) {
        // Errors while posting the canvas are logged as well
        Log.d("", "Error at 'run' method", err);
      }
    }
    // Stop the background music
    SLDemoApplication.soundManager.stopMusic();

    // Send the result to the handler
    Message m = this.handler.obtainMessage();
    Bundle b = new Bundle();
    // The handler gets the player's distance under the "STATE" key.
    b.putInt("STATE", this.model.mPlayer.getDistance());
    m.setData(b);
    this.handler.sendMessage(m);

    this.running = false;
    Log.v("", "Exit The Thread");
  }
}

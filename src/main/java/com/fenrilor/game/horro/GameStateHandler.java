/*
 * Handler that GameView creates and passes to GameThread; a state message holding a finished score
 * opens GameOver and closes MainActivity.
 */
package com.fenrilor.game.horro;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class GameStateHandler extends Handler {

	private GameView gameView;

	GameStateHandler(final GameView gameView) {
		this.gameView = gameView;
	}

	@Override
	public final void handleMessage(final Message m) {
		// A non-negative state is the final score of a finished run.
		int score = m.getData().getInt("STATE");
		// A message with no STATE entry reads as 0 and so also ends the run; negative states are
		// ignored.
		if (score >= 0) {
			Intent i = new Intent(this.gameView.context, GameOver.class);
			i.putExtra("score", score);


			this.gameView.context.startActivity(i);
			this.gameView.activity.finish();

		}
	}
}

/*
 * Stand-in for the online leaderboard client's score, which no registry serves: a result, the
 * player who made it and the game mode.
 */
package com.scoreloop.client.android.core.b;

public final class n {

  public final Double result;
  public final String player;
  public int mode;

  public n(Double result, String player) {
    this.result = result;
    this.player = player;
  }

  /** Sets the game mode the score belongs to. */
  public void a(int mode) {
    this.mode = mode;
  }
}

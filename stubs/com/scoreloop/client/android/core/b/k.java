/*
 * Stand-in for the online leaderboard client's session, which no registry serves: one session per
 * process, whose player is this device's user.
 */
package com.scoreloop.client.android.core.b;

public final class k {

  private static final k SESSION = new k();

  /** The current session. */
  public static k a() {
    return SESSION;
  }

  /** The current player's name. */
  public String f() {
    return "Player";
  }
}

/*
 * Stand-in for the online leaderboard client's set-up calls, which no registry serves. The
 * stand-in reaches no server, so there is nothing to set up with the game's credentials.
 */
package com.scoreloop.android.coreui;

import android.content.Context;

public final class k {

  /** Sets the client up for this game. */
  public static void a(Context context, String gameId, String secret) {
  }

  /** Called right after set-up. */
  public static void a() {
  }
}

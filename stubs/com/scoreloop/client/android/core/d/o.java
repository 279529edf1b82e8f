/*
 * Stand-in for the online leaderboard client's request observer, which no registry serves.
 */
package com.scoreloop.client.android.core.d;

public interface o {

  /** The request succeeded. */
  void a(a request);

  /** The request failed. */
  void a(Exception error);
}

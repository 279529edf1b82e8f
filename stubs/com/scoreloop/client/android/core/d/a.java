/*
 * Stand-in for the online leaderboard client's request controller, which no registry serves: what
 * an observer is told of when a request ends.
 */
package com.scoreloop.client.android.core.d;

public abstract class a {

  protected final o observer;

  protected a(o observer) {
    this.observer = observer;
  }
}

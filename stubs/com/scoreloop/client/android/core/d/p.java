/*
 * Stand-in for the online leaderboard client's score submission, which no registry serves: in
 * place of the leaderboard server it keeps the submitted scores in memory for this process, and
 * tells its observer of success on the main thread, as an answer from the server would arrive.
 */
package com.scoreloop.client.android.core.d;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.b.n;

import java.util.ArrayList;
import java.util.List;

public final class p extends a {

  private static final List<n> SCORES = new ArrayList<n>();

  public p(o observer) {
    super(observer);
  }

  /** Submits a score. */
  public void a(n score) {
    SCORES.add(score);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        observer.a(p.this);
      }
    });
  }

  /** The scores submitted so far, in the order they came. */
  public static List<n> submitted() {
    return new ArrayList<n>(SCORES);
  }
}

/*
 * Stand-in for the online leaderboard client's high-score screen, which no registry serves: it
 * lists the scores submitted so far in this process, best first, or says that there are none.
 */
package com.scoreloop.android.coreui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.b.n;
import com.scoreloop.client.android.core.d.p;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HighscoresActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    List<n> scores = p.submitted();
    Collections.sort(scores, new Comparator<n>() {
      public int compare(n left, n right) {
        return right.result.compareTo(left.result);
      }
    });
    StringBuilder text = new StringBuilder("High Scores\n");
    if (scores.isEmpty()) {
      text.append("\nNo scores yet.");
    }
    for (int i = 0; i < scores.size(); i++) {
      n score = scores.get(i);
      text.append('\n').append(i + 1).append(". ").append(score.player)
          .append("  ").append(score.result.intValue()).append('M');
    }
    TextView view = new TextView(this);
    view.setTextSize(20);
    view.setPadding(24, 24, 24, 24);
    view.setText(text);
    setContentView(view);
  }
}

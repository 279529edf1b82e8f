/*
 * Stand-in for the ad network's banner view, which no registry serves: a plain strip of one
 * colour with the word Ad. It loads and shows no ads.
 */
package com.admob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.rgb(255, 213, 79));
    setTextColor(Color.BLACK);
    setGravity(Gravity.CENTER);
    setText("Ad");
  }
}

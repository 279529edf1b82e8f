package com.fenrilor.game.horro;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Listener for marketlink
 */

final class MarketLinkListener implements DialogInterface.OnClickListener {

  private MenuActivity activity;

  MarketLinkListener(MenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Uri uri = Uri.parse("market://search?q=pub:\"SamplePublisher\"");
    try {
      this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    } catch (ActivityNotFoundException e) {
      // No app is registered for the market scheme: the dialog just closes.
    }
  }
}

/*
 * Draws a fixed screen, a stretched background with a centred banner; update does nothing.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class BannerSprite extends Sprite {

  private Bitmap background, banner;
  private int width;
  private int height;

  public BannerSprite(Bitmap background, Bitmap banner, int screenWidth,
      int screenHeight) {
    this.background = background;
    this.banner = banner;
    this.width = screenWidth;
    this.height = screenHeight;
  }


  @Override
  public final void draw(Canvas canvas) {
    // Draw background image to the Canvas
    Rect source = new Rect(0, 0, 10, 10);
    // The 10 by 10 corner of the background bitmap is stretched over the whole screen.
    Rect dest = new Rect(0, 0, this.width, height);
    canvas.drawBitmap(this.background, source, dest, null);
    source = new Rect(0, 0, 200, 60);
    // The 200 by 60 banner is centred with its bottom 160 pixels above the screen bottom; for 320
    // by 480 the box is (60, 260)-(260, 320).
    dest = new Rect(this.width / 2 - 100, height - 160 - 60, this.width / 2 + 100, height - 160);
    canvas.drawBitmap(this.banner, source, dest, null);
  }

  @Override
  public final void update() {
  }

}

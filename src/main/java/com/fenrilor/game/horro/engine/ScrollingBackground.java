/*
 * Scrolls a strip of a bitmap across the view. update advances offset by scrollSpeed and wraps
 * both offset and the strip end at wrapWidth. draw copies the visible source columns, in two
 * pieces when the strip crosses the wrap point.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Class to handle scrolling background elements.
 *
 */

public final class ScrollingBackground extends Sprite implements HitListener {

  private Bitmap image;

  // scrolling speed
  private float scrollSpeed = 0f;
  private float l = 0f;
  private float m = 0f;
  private float n = 0f;

  // background data
  private float offset, distance, end, tileX, tileEnd, tileOffset;
  private int wrapWidth = 1127;
  private int viewWidth = 320;
  private int imageWidth, imageHeight;


  public ScrollingBackground(Bitmap image, int imageWidth, int imageHeight) {
    this.imageHeight = imageHeight;
    this.imageWidth = imageWidth;
    this.offset = 0f;
    this.end = this.offset + this.imageWidth;
    this.tileX = 0f;
    this.tileEnd = this.tileX + this.imageHeight;
    this.tileOffset = 0f;
    this.distance = 0f;

    this.image = image;
  }

  /**
   * Width of the first piece: all of imageWidth when the strip does not wrap, else the columns
   * left before wrapWidth.
   */
  private float tileWidth() {
    return end > offset ? imageWidth : wrapWidth - offset;
  }

  @Override
  public final void update() {
    float newOffset = offset + scrollSpeed;
    distance += scrollSpeed;

    if (newOffset > this.wrapWidth) {
      offset = newOffset - wrapWidth;
      end = offset + imageWidth;
    } else if (newOffset <= wrapWidth) {
      offset = newOffset;
      float pixelEnd = offset + this.imageWidth;
      // Example: offset 1000 and imageWidth 320 give pixelEnd 1320, past 1127, so end becomes 193
      // and the strip wraps.
      if (pixelEnd > wrapWidth) {
        end = pixelEnd - wrapWidth;
      } else {
        end = pixelEnd;
      }
    }
  }

  @Override
  public final void draw(Canvas canvas) {
    float fs;
    int r, t;
    Rect src, dst;

    r = imageHeight;

    // offset <= end: drawing a single tile starting at offset
    if (end >= offset) {
      fs = tileWidth();

      src = new Rect((int) offset, 0, (int) offset + (int) fs, r);
      dst = new Rect(0, 0, (int) fs, r);
      canvas.drawBitmap(this.image, src, dst, null);
    } else {
      // end < offset: draw two tiles,
      // (offset, 0) - (wrapWidth, imageHeight)
      // (0, 0) - (end, imageHeight)
      fs = tileWidth();

      src = new Rect((int) offset, 0, (int) offset + (int) fs, r);
      dst = new Rect(0, 0, (int) fs, r);
      canvas.drawBitmap(this.image, src, dst, null);

      // In this branch end is below offset, so t is end: with offset 1000 and end 193 the columns
      // from 1000 to 1127 go to x 0 and the columns from 0 to 193 go to x 127.
      t = (int) (end > this.offset ? 0.0f : end);

      src = new Rect(0, 0, t, r);
      dst = new Rect((int) fs, 0, (int) fs + t, r);

      canvas.drawBitmap(this.image, src, dst, null);
    }
  }

  public final void slowDown() {
    // scrollSpeed starts at 0, so the background stays still until this sets it to 0.3 pixels per
    // update.
    this.scrollSpeed = 0.3f;
  }

}

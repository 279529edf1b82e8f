package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class MovingSprite extends Sprite {

  private Bitmap sheet;

  // sprite x, y coordinates
  private int x;
  private int y;

  private int speed;

  private int size;
  private int timer;

  // start moving
  private int mode;

  private int dx, dy;

  // setup initial values
  public MovingSprite(Bitmap sheet, int x, int y, int speed) {
    this.sheet = sheet;
    this.x = x;
    this.y = y;
    this.speed = speed;
    this.size = 10;
    this.timer = 0;
    // In mode 1 the sprite drifts with UIModel.platformSpeed, in mode 2 it moves by dx and dy, and
    // any other value keeps it still.
    this.mode = 1;
    this.dx = 0;
    this.dy = 0;
  }

  @Override
  public final void draw(Canvas canvas) {
    // Draw sprite image to the Canvas
    Rect source = new Rect(0, 0, 25, 25);
    // The 25x25 source is scaled up to 30x30. getRight uses the same 30 px width.
    Rect dest = new Rect(x, y, x + 30, y + 30);
    canvas.drawBitmap(this.sheet, source, dest, null);
  }

  @Override
  public final void update() {
    if (this.mode == 1) {
      x += UIModel.platformSpeed;
    } else if (this.mode == 2) {
      x += dx;
      y += dy;
    }
  }

  public final int getX() {
    return x;
  }

  public final int getRight() {
    return x + 30;
  }

  public final int getY() {
    return y;
  }

}

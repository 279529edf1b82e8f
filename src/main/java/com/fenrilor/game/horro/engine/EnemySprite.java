package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class EnemySprite extends Sprite {

  private Bitmap sheet;

  // sprite x, y coordinates
  private int x;
  private int y;

  private static int speed = -4;

  private int frame;

  // 0 while alive, 1 once killed
  private int state;

  public EnemySprite(Bitmap sheet, int x, int y, int speed, int frame) {
    this.sheet = sheet;
    this.x = x;
    this.y = y;
    // speed is static, so each new enemy overwrites it for every instance.
    EnemySprite.speed = speed;

    // not dead
    this.state = 0;
    this.frame = frame;
  }

  @Override
  public final void draw(Canvas canvas) {
    // Draw sprite image to the Canvas
    Rect source = new Rect(this.frame * 60, 0, (this.frame + 1) * 60, 25);
    Rect dest = new Rect(x, y, x + 60, y + 25);
    canvas.drawBitmap(this.sheet, source, dest, null);
  }

  @Override
  public final void update() {
    // Horizontal position follows the shared UIModel.platformSpeed on every tick.
    x += UIModel.platformSpeed;
  }

  // 0 while alive, 1 once killed
  public final int getState() {
    return this.state;
  }

  public final void kill() {
    this.state = 1;
  }

  public final int getX() {
    return x;
  }

  public final int getRight() {
    return x + 60;
  }

  public final int getY() {
    return y;
  }

}

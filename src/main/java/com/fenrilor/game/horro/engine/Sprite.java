/*
 * Base sprite whose draw and update do nothing unless overridden.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Canvas;

public class Sprite {

  public Sprite() {}

  public void draw(Canvas canvas) {}

  public void update() {}
}

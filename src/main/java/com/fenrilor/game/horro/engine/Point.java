/*
 * Holds a position whose public fields callers read and change in place; radius is always set to
 * 20.
 */
package com.fenrilor.game.horro.engine;

/**
 * A mutable point with a direction that starts at 0.
 */
public final class Point {

	public int x;

	public int y;
	
	public int dir;
	
	private int radius;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
		this.dir = 0;
		this.radius=20;
	}
	
}

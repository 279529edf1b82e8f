/*
 * Projectile drawn as the top-left 35x30 cell of its bitmap, at its current position. In mode 1,
 * the mode set by the constructor, update carries it along with the platform speed. Mode 2 moves
 * it by dx and dy instead.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class Projectile extends Sprite {
	
	private Bitmap sprite;
	
	private int x;
	
	private int y;
	
	private int frame;
	
	private int lifetime;
	
	private int layer;
	
	private int mode;
	
	private int dx;
	
	private int dy;
	
	public Projectile(Bitmap sprite, int x_pos, int y_pos, int layer) {
		this.sprite = sprite;
		this.x = x_pos;
		this.y = y_pos;
		this.layer = layer;
		lifetime = 10;
		frame = 0;
		mode = 1;
		
		dx = 0;
		dy = 0;
		
	}
	
	
	@Override
	public void update() {	
		if(mode==1){
			x += UIModel.platformSpeed;
		}else if(mode==2){
			x += dx;
			y += dy;
		}

	}

	@Override
	public void draw(Canvas canvas) {
		
		Rect src = new Rect(0, 0, 35, 30);
		
		// getRight uses the same 35 px width, so the drawn box and the reported edge match.
		Rect dst = new Rect(x, y, x+35, y+30);
		
		canvas.drawBitmap(sprite, src, dst, null);
	}
	
	public int getX() {
		return x;
	}
	
	
	public int getRight() {
		return x+35;
	}
	
	public int getY() {
		return y;
	}
	
	

}

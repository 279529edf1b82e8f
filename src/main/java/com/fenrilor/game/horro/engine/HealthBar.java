/*
 * Draws the player's remaining lives as a row of hearts and, after a hit, a short overlay
 * animation over the whole screen. setHealth sets how many hearts draw shows, and onHit restarts
 * the overlay. update, called once per tick, steps the overlay until it ends.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class HealthBar extends Sprite {

	private Bitmap spGhost;
	private Bitmap spHeart;
	
	private int width, height;
	
	private int count;
	
	/**
	 * Ticks per overlay frame minus one: index counts from 0 to 4 before frame advances.
	 */
	private final int frameCount = 4;
	
	private int index, frame;
	
	public HealthBar(Bitmap ghost, Bitmap heart, int width, int height) {
		this.index = -1;
		this.frame = 0;
		this.spGhost = ghost;
		this.spHeart = heart;
		
		this.width = width;
		this.height = height;
		
	}

	

	/**
	 * After onHit(), frame 0 is shown for 5 ticks and not drawn. Frames 1 and 2 then last 5 ticks
	 * each, and index returns to -1.
	 */
	@Override
	public void update() {
		if(index >=0){
			if(index>=frameCount){
				frame++;
				index=0;
				
				if(frame>2){
					index = -1;
					frame=0;
				}
			}else{
				index++;
			}
		}		
	}
	
	public void setHealth(int c){
		count=c;
	}

	@Override
	public void draw(Canvas canvas) {
		
		// With count 3 the hearts land at x 120, 155 and 190; a count of 0 or less draws none.
		for(int i=0;i<count;i++){
			Rect src = new Rect(0, 0, 35, 30); 
			// Hearts are 33 px wide and spaced 35 px apart, starting at x 120.
			Rect dst = new Rect((35*i)+120,5, (35*i)+120+33,35);
				
			canvas.drawBitmap(spHeart, src,dst, null);
			}
		
		if((index>=0)&&(frame>0)){
			// 180x120 overlay frames are stretched to the full width and height.
			Rect source = new Rect(180*(frame-1), 0, (180*(frame-1))+180, 120);
			Rect screen = new Rect(0, 0, width, height);
					
			canvas.drawBitmap(spGhost, source, screen, null);
		}
	}
	
	public void onHit(){
		index=0;
		frame=0;
	}

}

/*
 * Draws the HUD controls and the score each frame; update does nothing. Items are numbered 1 jump,
 * 2 fire, 3 pause and 4 bar. getX, getY, getRight and getBottom map an item to its box, and any
 * other number falls back to the jump button's position. swapState shows jump or fire as pressed
 * and releases the other; resetState releases one item. setScore sets the number that draw shows.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the HUD: a 30x30 pause button, 60x60 jump and fire buttons with two states each, a 130x40
 * bar and a five-digit score over the bar.
 */
public final class ScoreHud extends Sprite {
	
	private Bitmap fireIcon;
	
	private Bitmap jumpIcon;
	
	private Bitmap pauseIcon;
	
	private Bitmap bar;
	
	private Bitmap font;
	
	
	private int firex, firey;
	
	private int jumpx, jumpy;
	
	private int pausex, pausey;
	
	private int barx, bary;
	
	private int timer;
	
	private int jumpState, fireState, pauseState;
	
	private int score;
	
	public ScoreHud(Bitmap jumpIcon, Bitmap fireIcon, Bitmap pauseIcon, Bitmap font, Bitmap bar, int jump_x, int jump_y, int fire_x, int fire_y, int pause_x, int bar_x) {
		this.fireIcon = fireIcon;
		this.jumpIcon = jumpIcon;
		this.pauseIcon = pauseIcon;
		this.font = font;
		this.bar = bar;
		this.firex = fire_x;
		this.firey = fire_y;
		this.jumpx = jump_x;
		this.jumpy = jump_y;
		this.pausex = pause_x;
		// The pause button and the bar sit 5 px from the top; only their x comes from the caller.
		this.pausey = 5;
		this.barx = bar_x;
		this.bary = 5;
		timer = 0;
		score = 0;
		
		jumpState = 1;
		fireState = 1;
		pauseState = 1;
	}
	
	/**
	 * Maps an item to a 1-based sheet cell: jump and fire give 1 when released and 2 when pressed,
	 * pause and bar always give 1, and any other item gives 0.
	 */
	private int getState(int item){
		int rslt = 0;
		
		if(item==1){
			if(jumpState==1){
				rslt = 1;
			}else{
				rslt = 2;
			}
		}else if(item==2){
			if(fireState==1){
				rslt = 1;
			}else{
				rslt = 2;
			}
		}else if(item==3){
			rslt = 1;
		}else if(item==4){
			rslt = 1;
		}
		
		return rslt;
	}
	
	
	@Override
	public void update() {
	}
	
	public void setScore(int s){
		score = s;
	}

	@Override
	public void draw(Canvas canvas) {
		
		canvas.drawBitmap(pauseIcon, this.getX(3), this.getY(3), null);
		
		
		// Cell n starts at 60*(n-1), so a pressed jump button reads source pixels 60 to 120.
		Rect src = new Rect(60*((getState(1)-1)), 0, 60*((getState(1)-1))+60, 60);
		Rect dst = new Rect(this.getX(1), this.getY(1),  this.getRight(1),  this.getBottom(1));
		
		canvas.drawBitmap(jumpIcon, src, dst, null);
		
		
		src.set(60*((getState(2)-1)), 0, 60*((getState(2)-1))+60, 60);
		dst.set(this.getX(2), this.getY(2), this.getRight(2), this.getBottom(2));
		
		canvas.drawBitmap(fireIcon, src, dst, null);
		
		
		src.set(130*(getState(4)-1), 0, 130*(getState(4)-1)+130, 40);
		dst.set(getX(4), getY(4), getRight(4), getBottom(4));
		canvas.drawBitmap(bar, src,dst, null);

		
		// Zero-padded to five digits, so 42 becomes 00042. A score above 99999 has more digits,
		// and only its first five are drawn.
		String scr = String.format("%05d", score);
		
		// draw the five score digits from the font strip
		for(int i = 0; i < 5; i++){
			// Each digit selects a 30x30 glyph from the font strip: digit 7 reads x 210 to 240.
			int mask = (Integer.parseInt(scr.substring(i, i+1)))*30;
			src.set(mask, 0, 30+mask, 30);
			// Glyphs are scaled to 19x25 and placed 19 px apart, starting 4 px inside the bar's
			// left edge and 3 px below its top; the fifth digit spans bar x+80 to x+99.
			dst.set(this.getX(4)+(19*i)+4, this.getY(4)+3, this.getX(4)+(19*(i+1))+4, this.getY(4)+3+25);
			
			canvas.drawBitmap(font, src, dst, null);
			
		}
		
	}

	public int getX(int item) {
		int rslt;
		
		if (item == 1){
			rslt = jumpx;
		} else if (item == 2){
			rslt = firex;
		}else if (item == 3){
			rslt = pausex;
		}else if (item == 4){
			rslt = barx;
		}else{
			rslt = jumpx;
		}
		
		return rslt;
	}

	public int getY(int item) {
		int rslt;
		if (item == 1){
			rslt = jumpy;
		} else if (item == 2){
			rslt = firey;
		}else if (item == 3){
			rslt = pausey;
		}else if (item == 4){
			rslt = bary;
		}else{
			rslt = jumpy;
		}
		return rslt;
	}
	
	public int getRight(int item) {
		int rslt;
		
		if (item == 1){
			rslt = 60+jumpx;
		} else if (item == 2){
			rslt = 60+firex;
		}else if (item == 3){
			rslt = 30+pausex;
		}else if (item == 4){
			rslt = 130+barx;
		}else{
			rslt = 60+jumpx;
		}
		
		return rslt;
	}
	
	public int getBottom(int item) {
		int rslt;
		
		if (item == 1){
			rslt = 60+jumpy;
		} else if (item == 2){
			rslt = 60+firey;
		}else if (item == 3){
			rslt = 30+pausey;
		}else if (item == 4){
			rslt = 40 + bary;
		}else{
			// The fallback bottom adds 40 while the fallback right adds 60, so an unknown item's
			// box is 60x40.
			rslt = 40 + jumpy; 
		}
		
		return rslt;
	}
	

	/**
	 * Pressing jump or fire releases the other one, so after this call at most one of the two
	 * shows as pressed.
	 */
	public void swapState(int item) {
		
		if(item==1){
			jumpState = 2;
			fireState = 1;
		}else if (item==2){
			fireState = 2;
			jumpState = 1;
		}else if(item==3){
			pauseState = 2;
		}
		
	}

	public void resetState(int item){
		if(item==1){
			jumpState = 1;
		}else if (item==2){
			fireState= 1;
		}else if(item==3){
			pauseState = 1;
		}
	}


}

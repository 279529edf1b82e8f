package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the HUD: a frame, two 60x60 two-state icons, a 130x40 bar and a five-digit score over the
 * bar.
 */
public final class ScoreHud extends Sprite {
	
	private Bitmap prite;
	
	private Bitmap pricon;
	
	private Bitmap bg;
	
	private Bitmap bar;
	
	private Bitmap font;
	
	
	private int prx, pry;
	
	private int level_bonusx, level_bonusy;
	
	private int bgx, bgy;
	
	private int barx, bary;
	
	private int timer;
	
	private int i1, i2, i3;
	
	private int score;
	
	public ScoreHud(Bitmap lvl_bonus, Bitmap prite, Bitmap frame, Bitmap font, Bitmap bar, int level_b_x, int level_b_y, int x_pos, int y_pos, int bgx, int bar_x) {
		this.prite = prite;
		this.pricon = lvl_bonus;
		this.bg = frame;
		this.font = font;
		this.bar = bar;
		this.prx = x_pos;
		this.pry = y_pos;
		this.level_bonusx = level_b_x;
		this.level_bonusy = level_b_y;
		this.bgx = bgx;
		// The frame and bar are always 5 px from the top, whatever the constructor arguments.
		this.bgy = 5;
		this.barx = bar_x;
		this.bary = 5;
		timer = 0;
		score = 0;
		
		i1 = 1;
		i2 = 1;
		i3 = 1;
	}
	
	/**
	 * Returns the 1-based column in a two-frame sheet. Items 3 and 4 always give 1, and unknown
	 * items give 0.
	 */
	private int getState(int item){
		int rslt = 0;
		
		if(item==1){
			if(i1==1){
				rslt = 1;
			}else{
				rslt = 2;
			}
		}else if(item==2){
			if(i2==1){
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
		
		canvas.drawBitmap(bg, this.getX(3), this.getY(3), null);
		
		
		// State 1 takes source pixels 0-60 and state 2 takes 60-120.
		Rect src = new Rect(60*((getState(1)-1)), 0, 60*((getState(1)-1))+60, 60);
		Rect dst = new Rect(this.getX(1), this.getY(1),  this.getRight(1),  this.getBottom(1));
		
		canvas.drawBitmap(pricon, src, dst, null);
		
		
		src.set(60*((getState(2)-1)), 0, 60*((getState(2)-1))+60, 60);
		dst.set(this.getX(2), this.getY(2), this.getRight(2), this.getBottom(2));
		
		canvas.drawBitmap(prite, src, dst, null);
		
		
		src.set(130*(getState(4)-1), 0, 130*(getState(4)-1)+130, 40);
		dst.set(getX(4), getY(4), getRight(4), getBottom(4));
		canvas.drawBitmap(bar, src,dst, null);

		
		// The score must be non-negative. A minus sign would reach Integer.parseInt and throw. For
		// example, 42 becomes "00042"; only the first five characters are drawn.
		String scr = String.format("%05d", score);
		
		// draw the five score digits from the font strip
		for(int i = 0; i < 5; i++){
			// Each digit selects a 30 px cell in the font strip; digit 7 starts at x 210.
			int mask = (Integer.parseInt(scr.substring(i, i+1)))*30;
			src.set(mask, 0, 30+mask, 30);
			// Digits step 19 px and are 25 px tall, starting 4 px in and 3 px down. For example,
			// the third digit spans barx+42 to barx+61.
			dst.set(this.getX(4)+(19*i)+4, this.getY(4)+3, this.getX(4)+(19*(i+1))+4, this.getY(4)+3+25);
			
			canvas.drawBitmap(font, src, dst, null);
			
		}
		
	}

	public int getX(int item) {
		int rslt;
		
		if (item == 1){
			rslt = level_bonusx;
		} else if (item == 2){
			rslt = prx;
		}else if (item == 3){
			rslt = bgx;
		}else if (item == 4){
			rslt = barx;
		}else{
			rslt = level_bonusx;
		}
		
		return rslt;
	}

	public int getY(int item) {
		int rslt;
		if (item == 1){
			rslt = level_bonusy;
		} else if (item == 2){
			rslt = pry;
		}else if (item == 3){
			rslt = bgy;
		}else if (item == 4){
			rslt = bary;
		}else{
			rslt = level_bonusy;
		}
		return rslt;
	}
	
	/**
	 * Width per item is 60 for the icons, 30 for item 3 and 130 for the bar. Unknown items fall
	 * back to item 1's box.
	 */
	public int getRight(int item) {
		int rslt;
		
		if (item == 1){
			rslt = 60+level_bonusx;
		} else if (item == 2){
			rslt = 60+prx;
		}else if (item == 3){
			rslt = 30+bgx;
		}else if (item == 4){
			rslt = 130+barx;
		}else{
			rslt = 60+level_bonusx;
		}
		
		return rslt;
	}
	
	public int getBottom(int item) {
		int rslt;
		
		if (item == 1){
			rslt = 60+level_bonusy;
		} else if (item == 2){
			rslt = 60+pry;
		}else if (item == 3){
			rslt = 30+bgy;
		}else if (item == 4){
			rslt = 40 + bary;
		}else{
			rslt = 40 + level_bonusy; 
		}
		
		return rslt;
	}
	

	/**
	 * Items 1 and 2 exclude each other: selecting one returns the other to state 1.
	 */
	public void swapState(int item) {
		
		if(item==1){
			i1 = 2;
			i2 = 1;
		}else if (item==2){
			i2 = 2;
			i1 = 1;
		}else if(item==3){
			i3 = 2;
		}
		
	}

	public void resetState(int item){
		if(item==1){
			i1 = 1;
		}else if (item==2){
			i2= 1;
		}else if(item==3){
			i3 = 1;
		}
	}


}

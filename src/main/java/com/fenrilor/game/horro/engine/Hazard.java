/*
 * Enemy sprite that update moves each tick, at a speed that depends on its mode. Every frameDelay
 * (3) ticks, update also advances its animation: the walk loops frames 1 to 6, and the fall and
 * struck-down runs count up and then enter the end mode. x is in pixels but y is in tenths, so
 * getY, getBottomY and draw divide y by 10. setMode changes behaviour and resets the frame. draw
 * picks the walk, drop or dead sheet by mode.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fenrilor.game.horro.SLDemoApplication;

/**
 * An enemy with three behaviours: 1 walks, 2 falls, 3 is struck down. Modes 2 and 3 end in mode 4,
 * which stays at frame 0 and is not drawn.
 */
public final class Hazard extends Sprite {
	
	/* Artwork frames. */
	private Bitmap spWalk;
	private Bitmap spDrop;
	private Bitmap spDead;
	
	private int x, y, horizontalSpeed, width, height, mode;
	
	private int ms_tick;
	
	private int frameDelay;
	
	private int frame;
	
	private int verticalSpeed1;
	
	private int stage;
	
	
	private void moveX(int x) {
		this.x += x;
	}
	

	public Hazard(Bitmap walkanim, Bitmap dropanim, Bitmap deadanim, int x, int y) {
		this.x = x;
		
		// y is in tenths: a constructor y of 104 becomes 1040, and getY returns 104.
		this.y = y*10;
		
		this.width = 50;
		this.height = 66;
		
		frameDelay = 3;
		
		mode = 1;
		
		frame=1;
		
		verticalSpeed1 = 0;
		
		this.spWalk = walkanim;
		this.spDrop = dropanim;
		this.spDead = deadanim;
		
		horizontalSpeed = UIModel.platformSpeed-1;
		
		stage=0;
	}
	
	private int getBottomY() {
		return y/10+height;
	}
	

	@Override
	public void update() {
		if(mode==1){
			if(UIModel.level<4){
				// From level 4 on, the walker moves one more pixel per tick in the platform's
				// direction: speed -5 gives -7 instead of -6.
				moveX(UIModel.platformSpeed-1);
			}else{
				moveX(UIModel.platformSpeed-2);
			}
			
		}else if(mode==2){
			moveX(UIModel.platformSpeed);
			// 25 tenths is 2.5 px per tick; over the 12 frames of 3 ticks each, the enemy drops 90
			// px.
			y += 25;
		
		}else	if(mode==3){
			
			// The knock-back pauses during frame 2, the frame that plays its sound.
			if(frame!=2){
				moveX(15);
			}
		
		}
		
		ms_tick++;
		
		// ms_tick only counts up from 0 and is cleared here on reaching frameDelay, so an equality
		// test fires every third tick.
		if (ms_tick == frameDelay) {
			ms_tick = 0;
			if (mode == 1) {
				if(frame==1){
					frame=2;
				}else if(frame==2){
					frame=3;
				}else if(frame==3){
					frame=4;					
				}else if(frame==4){
					frame=5;					
				}else if(frame==5){
					frame=6;					
				}else {
					frame=1;
				}
				
			} else if(mode==2){
				frame++;
				
				if(frame > 11){
					frame = 0;
					mode = 4;
				}
				
				
			} else	if(mode==3){			
				frame++;
				
				if(frame==2){
					SLDemoApplication.soundManager.playSound(7);
				}
				
				
				// Frames 1 to 3 are drawn; the step to frame 4 switches to the end mode at frame
				// 0.
				if(frame > 3){
					frame = 0;
					mode = 4;
				}	
			}else if(mode==4){
				frame=0;
			}
		}
		

	}

	public void setMode(int mode) {
		this.mode=mode;
		if(this.mode==1){
			frame=1;
		}else if(this.mode==2){
			ms_tick = 0;
			frame = 0;
		}else if(this.mode==3){
			ms_tick = 0;
			frame = 0;
		}
	}

	

	
	@Override
	public void draw(Canvas canvas) {
		
		// Frame 0 is set on entering modes 2 and 3 and is held in mode 4; nothing is drawn for it.
		if(frame-1>=0){
			if(mode==1){
				Rect src = new Rect(50*(frame-1), 0, 50*(frame-1)+50, 66);
				Rect dst = new Rect(x, y/10, x+width, getBottomY());
				canvas.drawBitmap(spWalk, src, dst, null);
			}else if(mode == 2){			
				// The drop sheet always shows its first 50x66 cell, whatever the frame.
				Rect src = new Rect(0, 0, 50, 66);
				Rect dst = new Rect(x, y/10, x+width, getBottomY());
				canvas.drawBitmap(spDrop, src, dst, null);
				
			}else if(mode==3){
				Rect src = new Rect(50*(frame-1), 0, 50*(frame-1)+50, 66);
				Rect dst = new Rect(x, y/10, x+width, getBottomY());
				
				canvas.drawBitmap(spDead, src, dst, null);	
				}
			}		
		}
	

	
	public int getX() {
		return x;
	}
	
	public int getRight() {
		return x+width;
	}
	
	
	public int getY() {
		return y/10;
	}

	public int getStage() {
		return stage;
	}


	public void resetStage() {
		stage=1;
	}
	
	public int getMode() {
		return mode;
	}

	
}

/*
 * Scrolling platform piece that moves with the platform speed and draws one of three bitmaps,
 * picked by phase, at its current position. It can also overlay one 84x150 cell from an element
 * strip. Horizontal position is kept in tenths of a pixel, so update, draw and the edge getters
 * scale it by 10. isVisibleAt uses the same edges to report the gate's height under a given x.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class Gate extends Sprite {

	private Bitmap spLeft;
	private Bitmap spRight;

	private Bitmap spMid;

	private Bitmap spElement;

	
	private int x;
	private int y;
	
	private int width;
	
	private int mode;

	private int phase;
	private int ms_tick;

	private int elementFrame;
	private int mvdwn;

	private int elementX, elementY;

	public Gate(Bitmap left, Bitmap right, Bitmap mid, Bitmap element,
			int x, int y, int width, int phase, int elementFrame, int elementX) {
		spLeft = left;
		spRight = right;
		spMid = mid;
		spElement = element;
		
		// Position is held in tenths: a constructor x of 30 is stored as 300, and getX, getRight,
		// isVisibleAt and draw divide by 10 to get 30 back.
		this.x = x*10;
		this.y = y;
		this.width=width;
		this.mode = -1;		
		this.phase=phase;
		ms_tick=0;
		
		mvdwn=10;
		
		this.elementFrame = elementFrame;
		this.elementX = elementX;
		
		// The overlay starts 138 px above y, so a 150 px tall element cell ends 12 px below the
		// gate's top.
		this.elementY=-138;
	}
	
	/**
	 * Returns y when x lies between the left edge and left+width inclusive, otherwise 0. A gate
	 * at y 0 therefore reads as absent.
	 */
	public int isVisibleAt(int x) {
		int rx = this.x/10;
		
		int right = getRight();

		if ((rx <= x) && (right >= (x))) {
			return y;
		}

		return 0;
	}

	@Override
	public void update() {
		// Scaling by 10 moves the gate exactly platformSpeed pixels per tick in draw coordinates.
		x+=UIModel.platformSpeed*10;
		
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap sheet;
		// phase 2 draws spMid and 3 draws spRight; any other value falls back to spLeft.
		switch(phase){
		case 1:
			sheet=spLeft;
			break;
		case 2:
			sheet=spMid;
			break;
		case 3:
			sheet=spRight;
			break;
		default:
			sheet=spLeft;
			break;
		}
		
		canvas.drawBitmap(sheet, x/10, y, null);
		
		//element overlay
		if(elementFrame != 0){
			// elementFrame is 1-based: frame 3 reads source columns 168 to 252 of the 84 px wide
			// strip.
			Rect src = new Rect(84*(elementFrame-1), 0, (84*(elementFrame-1))+84, 150);
			Rect dst = new Rect((x/10)+elementX, y+elementY, (x/10)+elementX+84, y+elementY+150);
			canvas.drawBitmap(spElement, src, dst, null);
		}

	}

	
	private boolean finished = false;

	public void finish() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getX() {
		return x/10;
	}

	public int getRight() {
		// width is added after the division, so it is in plain pixels, not tenths.
		return (x/10)+width;
	}

	public int getY() {
		return y;
	}
	
	public int getPhase(){
		return phase;
	}

}

package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class Gate extends Sprite {

	private Bitmap spTrack;
	private Bitmap spUp;

	private Bitmap spMid;

	private Bitmap gtover;

	
	private int x;
	private int y;
	
	private int fin_ret;
	
	private int mode;

	private int curfr;
	private int ms_tick;

	private int gtover_fr;
	private int mvdwn;

	private int gtover_x, gtover_y;

	public Gate(Bitmap tex1, Bitmap tex2, Bitmap tex3, Bitmap text,
			int x, int y, int xpos, int txtmodenuf, int gtover_fr, int txtx) {
		spTrack = tex1;
		spUp = tex2;
		spMid = tex3;
		gtover = text;
		
		// x is kept at ten times scale. update adds speed*10, so getX returns whole pixels.
		this.x = x*10;
		this.y = y;
		fin_ret=xpos;
		this.mode = -1;		
		curfr=txtmodenuf;
		ms_tick=0;
		
		mvdwn=10;
		
		this.gtover_fr = gtover_fr;
		this.gtover_x = txtx;
		
		this.gtover_y=-138;
	}
	
	/**
	 * Returns y when x lies between the left edge and left+fin_ret inclusive, otherwise 0. A gate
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
		x+=UIModel.platformSpeed*10;
		
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap sheet;
		// curfr 2 draws spMid and 3 draws spUp; any other value falls back to spTrack.
		switch(curfr){
		case 1:
			sheet=spTrack;
			break;
		case 2:
			sheet=spMid;
			break;
		case 3:
			sheet=spUp;
			break;
		default:
			sheet=spTrack;
			break;
		}
		
		canvas.drawBitmap(sheet, x/10, y, null);
		
		//text overlay
		if(gtover_fr != 0){
			// Overlay frames are 84x150 and 1-based, with 0 meaning no overlay. The overlay is
			// drawn 138 px above the gate's top.
			Rect src = new Rect(84*(gtover_fr-1), 0, (84*(gtover_fr-1))+84, 150);
			Rect dst = new Rect((x/10)+gtover_x, y+gtover_y, (x/10)+gtover_x+84, y+gtover_y+150);
			canvas.drawBitmap(gtover, src, dst, null);
		}

	}

	
	private boolean len_reach = false;

	public void finish() {
		len_reach = true;
	}

	public boolean isFinished() {
		return len_reach;
	}

	public int getX() {
		return x/10;
	}

	public int getRight() {
		return (x/10)+fin_ret;
	}

	public int getY() {
		return y;
	}
	
	public int getPhase(){
		return curfr;
	}

}

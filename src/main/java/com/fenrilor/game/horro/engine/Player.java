/*
 * Player sprite run as a state machine. setState picks a mode and resets its size, frame and tick
 * count. update advances the current mode's frame on that mode's tick delay and moves on to the
 * next mode. draw picks a sheet cell from mode and frame. Mode 0 freezes both update and draw.
 * Some modes change the shared UIModel.platformSpeed and play sounds through the application's
 * sound manager. setBaseY fixes the running height, setHoldJump lengthens a jump, and lives change
 * through addHealth and the death fall.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fenrilor.game.horro.SLDemoApplication;

public final class Player extends Sprite {
	
	private HitListener hitListener;

	/* Animation sheets, one per group of modes. */
	private Bitmap spJump;
	private Bitmap spRun;
	private Bitmap spDrop;
	private Bitmap spFire;
	private Bitmap spSpin;
	private Bitmap spFlash;
	
	
	private int x, y;
	
	/** Distance counter, decreased by the scroll speed every tick. */
	private int distance;
	
	private int w, h;
	
	/* Tick delays between animation frames. */
	private int runDelay;
	private int riflswtch;
	private int dropDelay;
	private int fireDelay;
	private int spinDelay;
	private int flashDelay;
	
	/* Used to keep track of which animation the player is currently in
	 * so we know what the logic is.
	 */
	private int mode;
	private int frame;
	
	
	/**
	 * Per-frame jump delays, indexed by frame: while jump is held, rising frames wait the entry
	 * plus 3 ticks and falling frames the entry plus 1.
	 */
	private int[] jumpframedur;
	
	private int lives;
	
	private int trk;
	
	private int ms_tick;
	
	private int idle;
	
	private int depth;

	public Player(Bitmap jumpanim, Bitmap runanim, Bitmap dropanim, Bitmap fireanim, Bitmap spinanim, Bitmap flashanim) {
		lives = 3;
		idle = 0;
		
		trk = 0;
		
		ms_tick=0;
		
		// Base line used until setBaseY is called; with h 66 the running y is 170-66+38 = 142.
		ymax=170;
		
		jumpBtn=false;
		inLand=0;
		
		depth=0;
		
		spJump = jumpanim;
		spRun = runanim;
		spDrop = dropanim;
		spFire = fireanim;
		spSpin = spinanim;
		spFlash = flashanim;
		
		
		x = 50;
		y = 104;
		w = 50;
		h = 66;
		
		runDelay = 6;
		riflswtch = 6;
		dropDelay = 3;
		fireDelay = 5;
		spinDelay = 4;
		flashDelay = 6;
		
		mode = 0;
		frame = 1;
		
		jumpframedur = new int[10];
		jumpframedur[0]=4;
		jumpframedur[1]=4;
		jumpframedur[2]=5;
		jumpframedur[3]=5;
		jumpframedur[4]=5;
		jumpframedur[5]=6;
		jumpframedur[6]=6;
		jumpframedur[7]=5;
		jumpframedur[8]=3;
		jumpframedur[9]=3;
		
		idle=0;

	}
	
	
	/**
	 * Alpha values for the five ghost copies drawn behind the player: indexes 0 to 3 give 5, 10,
	 * 20 and 30, and the last copy (index 4) gets 225, so it is nearly opaque.
	 */
	private static int alpha(int level){
		int value;
		
		switch(level){
		case 0:
			value = 5;
			break;
		case 1:
			value = 10;
			break;
		case 2:
			value = 20;
			break;
		case 3:
			value = 30;
			break;
		default:
			value = 225;
			break;
		}
		
		return value;
	}
	
	/**
	 * The increment may be negative. A count of exactly 0 starts the death fall (mode 3); a count
	 * below 0 is clamped to 0 and goes straight to mode 6. Returns the new count.
	 */
	public int addHealth(int increment) {
		lives+=increment;
		if(lives == 0) {
			this.setState(3);
		}else if(lives<0){
			lives = 0;
			this.setState(6);
		}
		return lives;
	}
	
	@Override
	public void update() {
		
		if(mode!=0){
			ms_tick++; //increment framecount.
		
			distance -= UIModel.platformSpeed;
		
			if (mode == 1) {
				// A jump does not end at this height (it starts 75 px above it), so y is pinned
				// here on every running tick.
				y = ymax-h+38;
				if(ms_tick>=runDelay){
					ms_tick=0;
					frame++;
					
					// The footstep sound plays on frames 4 and 8 of the eight-frame run cycle.
					if (frame%4==0){
						SLDemoApplication.soundManager.playSound(13);
					}
					
					if(frame>8){
						frame = 1;
					}

				}
			
			} else if (mode == 2) {
				// Jump frames 1 to 4 rise and frames 5 to 9 fall; reaching frame 10 lands in mode
				// 1.
				if(frame < 5){				
					if (jumpBtn) {
						// Held jump: frame 1 waits jumpframedur[1]+3 = 7 ticks. Only the steps to
						// frames 2, 3 and 4 rise 15 px each, 45 px in all.
						if(ms_tick>=jumpframedur[frame] + 3){
							ms_tick = 0;
							frame++;
							if (frame < 5) {
								y -= 15;
							}
						}
					}else{						
						// Released jump: every frame waits jumpframedur[0] (4) ticks and rises
						// only 5 px, so the jump is 20 px high instead of 45.
						if(ms_tick>=jumpframedur[0]){
							ms_tick = 0;
							frame++;
							y -= 5;
						}
					}
				}else if((frame >= 5)&&(frame<10)){
					
					if (jumpBtn) {			
						// Held fall: frames 5 to 9 wait 7, 7, 6, 4 and 4 ticks and drop 10 px
						// each. The index never reaches 10, because the frame 10 step lands first.
						if(ms_tick >= jumpframedur[frame] + 1){
							ms_tick = 0;
							frame++;
							y += 10;
							if (!(frame < 10)) {
							
								SLDemoApplication.soundManager.playSound(12);		
								SLDemoApplication.soundManager.vibrate();
				
								this.setState(1);
							}
						}						
					} else {	
						if(ms_tick>=jumpframedur[0]){
							ms_tick = 0;
							frame++;
							y += 10;
							if (!(frame < 10)) {
								
								
								SLDemoApplication.soundManager.playSound(12);		
								SLDemoApplication.soundManager.vibrate();
								
								this.setState(1);
							}
						}
					}
				}
			}else if (mode == 5) {
				// Fire frames 1 to 3 each last fireDelay (5) ticks, then the player returns to
				// running.
				if(ms_tick>=fireDelay){
					ms_tick = 0;
					frame++;
					if (frame > 3) {
						this.setState(1);
					}
				} 

			}else if(mode == 3){
				// The death fall uses dropDelay (3) as its tick delay. After frame 11 it takes a
				// life and goes to mode 0, or to mode 6 on the last life.
				if(ms_tick>=dropDelay){
					ms_tick=0;
					frame++;
					
					if(frame>11){
						if(lives>1){
							lives--;
							this.setState(0);
						}else{
							this.setState(6);
						}
					}
				}
			}else if(mode==4){
				if(ms_tick>=spinDelay){
					ms_tick=0;
					frame++;
					
					// Speed drops by 2 at frames 8, 16 and 24 and is restored at 80, 88 and 96.
					// Leaving mode 4 between those frames leaves UIModel.platformSpeed changed.
					if((frame<=80)&&(frame%4==0)){
						SLDemoApplication.soundManager.playSound(14);
					}
					
					if((frame==8)||(frame==16)||(frame==24)){
						UIModel.platformSpeed -= 2;
					}
					
					if((frame==96)||(frame==88)||(frame==80)){
						UIModel.platformSpeed += 2;
					}					
					
					if(frame>96){
						this.setState(8);
					}
					
				}
			}else if(mode==8){
				// Mode 8 only counts frames; draw keeps looping the spin strip until another state
				// is set.
				if(ms_tick>=spinDelay){
					ms_tick=0;
					frame++;	
				}
			}else if(mode==9){
				if(ms_tick>=flashDelay){
					ms_tick=0;
					frame++;	
					
					// Mode 9 follows the same pattern as mode 4: speed drops by 2 at frames 6, 12
					// and 18 and is restored at 48, 54 and 60, and frame 62 moves to mode 10.
					if((frame==6)||(frame==12)||(frame==18)){
						UIModel.platformSpeed -= 2;
					}
					
					if(frame==8){
						SLDemoApplication.soundManager.playSound(18);
					}
					
					if((frame==60)||(frame==54)||(frame==48)){
						UIModel.platformSpeed += 2;
					}					
					
					if(frame>61){
						this.setState(10);
					}
					
				}
			}else if(mode==10){
				if(ms_tick>=flashDelay){
					ms_tick=0;
					frame++;	
				}
			}else if(mode==11){
				if(ms_tick>=flashDelay){
					ms_tick=0;
					frame++;	
					// setState starts mode 11 at frame 5 with flashDelay 3, so frames 5 to 7 last
					// 3 ticks each before landing.
					if(frame>7){
						
						SLDemoApplication.soundManager.playSound(12);		
						SLDemoApplication.soundManager.vibrate();
						
						this.setState(1);
					}
				}
				
			}
			
			
			
		}
	}

	@Override
	public void draw(Canvas canvas) {

		if(mode!=0){
			int lmf = frame - 1;

			if (mode == 1) {
				Rect src = new Rect(50 * lmf, 0, 50 * lmf + 50, 66);

				// Top uses the base line and bottom uses y+h; the two agree only because update
				// pins y to the base line in mode 1.
				Rect dst = new Rect(x, ymax-h+38, x + w, y + h);
			
				// Below speed -4 the frame is drawn five times, at x-24, x-16, x-8, x and x+8,
				// with rising alpha, as a motion trail.
				if(-4>UIModel.platformSpeed){
			
					Paint p = new Paint();
					p.setColor(Color.BLACK);
			
					for(int i=0;i<5;i++){
						p.setAlpha(alpha(i));
				
				
						Rect dst2 = new Rect(x-((3-i)*8), ymax-h+38, x + w-((3-i)*8), y + h);
				
						canvas.drawBitmap(spRun, src, dst2, p);
					}
			
				}else{
					canvas.drawBitmap(spRun, src, dst, null);
				}
			
			} else if (mode == 2) {
				Rect src = new Rect(50 * lmf, 0, 50 * lmf + 50, 66);

				Rect dst = new Rect(x, y, x + w, y + h);
			
				if(-4 > UIModel.platformSpeed){
				
					Paint p = new Paint();
					p.setColor(Color.BLACK);
			
					for(int i=0;i<5;i++){
						p.setAlpha(alpha(i));
				
						Rect dst2 = new Rect(x-((3-i)*8), y, x + w-((3-i)*8), y+h);
				
						canvas.drawBitmap(spJump, src, dst2, p);
					}
				
				}else{
					
					canvas.drawBitmap(spJump, src, dst, null);
				}
			} else if (mode == 3) {
				if (lmf < 11) {
					Rect src = new Rect(0, 0, 50, 66);
					// Drifts by dropDelay*speed per frame and drops 20 px per frame; nothing is
					// drawn from lmf 11 on.
					Rect dst = new Rect(x + (dropDelay * UIModel.platformSpeed * lmf), y + (lmf * 20),
							x + w + (dropDelay * UIModel.platformSpeed * lmf), y + h + (lmf * 20));
					canvas.drawBitmap(spDrop, src, dst, null);
				}
				
			} else if (mode == 5) {
				Rect src = new Rect(50 * lmf, 0, 50 * lmf + 50, 66);

				Rect dst = new Rect(x, y, x + w, y + h);
			
				if(-4 > UIModel.platformSpeed){
				
					Paint p = new Paint();
					p.setColor(Color.BLACK);
			
					for(int i=0;i<5;i++){
						p.setAlpha(alpha(i));
				
						Rect dst2 = new Rect(x-((3-i)*8), y, x + w-((3-i)*8), y+h);
				
						canvas.drawBitmap(spFire, src, dst2, p);
					}
				
				}else{
					
					canvas.drawBitmap(spFire, src, dst, null);
				}
				
			}else if(mode==4||mode==8){	
				
				// Spin cells are 90x90; lmf%8 loops the eight cells however high frame climbs in
				// modes 4 and 8.
				Rect src = new Rect(90*(lmf%8), 0, 90*(lmf%8) + 90, 90);
				
				Rect dst = new Rect(x, y, x + w, y + h);
				
				
				
				canvas.drawBitmap(spSpin, src, dst, null);
				
			}else if(mode==9||mode==10||mode==11){
				Paint p = new Paint();
				p.setColor(Color.BLACK);
				
				int ak;
				
				// Flash cells are 70 px wide. Modes 9 and 10 step through cells 0 to 2 and then
				// hold cell 3. Mode 11 starts at frame 5, so it shows cells 4 to 6.
				if((mode==9)||(mode==10)){
					if(lmf<3){
						ak=70*lmf;
					}else{
						ak=70*3;
					}
				}else if(mode==11){
					ak=70*lmf;
				}else{
					ak=0;
				}
				
				Rect src = new Rect(ak, 0, ak + 70, 70);
				
				for(int i=0;i<5;i++){
					p.setAlpha(alpha(i));
				
				
					Rect dst2 = new Rect(x-((3-i)*8), y, x + w-((3-i)*8), y+h);
				
				
				
					canvas.drawBitmap(spFlash, src, dst2, p);
				}
			
				
			}
		}
	}
	
	private int inLand;
	
	
	/**
	 * Counts calls. After 4 calls on level 1, 5 on levels 2 and 3, or 6 from level 4, it enters
	 * the spin (mode 4) and restarts the count. Levels below 1 never trigger it.
	 */
	public void tickIdle() {
		idle++;
		
		if(UIModel.level==1){
			if(4<=idle){
				this.setState(4);
				idle = 0;
			}	
		}else if((UIModel.level>1)&&(UIModel.level<4)){
			if(5<=idle){
				this.setState(4);
				idle = 0;
			}	
		}else if((UIModel.level>=4)){
			if(6<=idle){
				this.setState(4);
				idle = 0;
			}	
		}
		
	}
	
	public void resetIdle(){
		idle = 0;
	}
	
	public void setState(int s) {
		// Asking for the current mode again does nothing, so its frame and timers keep running.
		if(mode!=s){
			ms_tick = 0;
			
			// Mode 11 sets its frame and delay here, but its mode is assigned by the final else
			// branch.
			if(s==11){
				flashDelay=3;
				frame=5;
				SLDemoApplication.soundManager.playSound(16);
				
			}
			
			
			// The flash uses a 70x70 box at a fixed y of 50; the spin below uses 90x90 at y 110.
			if(s==9){
				mode = s;
				w = 70;
				h = 70;
				frame = 1;
				y = 50;
				ms_tick = 0;
				flashDelay=6;
				
				SLDemoApplication.soundManager.playSound(15);
			
			}
			if(s==10){
				mode=s;
				ms_tick = 0;
			}
			
			if(s==8){
				mode=s;
				ms_tick = 0;
			}
			
			if(s==4){
				mode=s;
				w = 90;
				h = 90;
				frame = 1;
				y = 110;
				ms_tick = 0;
				
				SLDemoApplication.soundManager.playSound(14);
			}
			
			if(s==1){
					mode = s;
					w = 50;
					h = 66;
					frame = 1;
					y = ymax-h+38;
			}else if (s == 2) {
					mode = s;
					w = 50;
					h = 66;
					frame=1;
					// A jump starts 75 px above the running line: ymax-h-37 against ymax-h+38.
					y = ymax-h-37;
					
					ms_tick=0;
			}else	if(s==3 ){
					mode = s;
					
					sounds.playSound(4);
					
					
					w=50;
					h=66;
					frame=1;
					ms_tick = 0;
			}else if (s==5) {
				// An attack (fire) can start only while running.
				if (mode == 1) {
					mode = s;
					w = 50;
					h = 66;
					frame = 1;
					ms_tick=0;
				}
			}else	if(s==0){
					// Mode 0 restores the running size; update and draw then do nothing until
					// another state is set.
					mode = s;
					w = 50;
					h = 66;
					frame = 1;
			}else{
				mode=s;
			}
		}
	}

	/**
	 * Integer division truncates toward zero: distance -410 gives -20.
	 */
	public int getDistance() {
		return distance/20;
	}
	
	public int getHealth() {
		return lives;
	}
	
	public int getX() {
		return x;
	}
	
	
	public int getRight() {
		return x+w;
	}
	
	public int getY() {
		return y;
	}
	
	public int getBottom() {
		return y+h;
	}
	
	public int getState() {
		return mode;
	}
	
	private SoundManager sounds;
	
	private boolean jumpBtn = false;
	
	private int ymax;
	
	public void setSounds(SoundManager sounds) {
		this.sounds = sounds;
	}
	
	public void setHitListener(HitListener hitListener) {
		this.hitListener = hitListener;
	}

	public void setHoldJump(boolean hj) {
		jumpBtn=hj;
	}
	
	/**
	 * This base line sets both the running height and the jump's start height.
	 */
	public void setBaseY(int y) {
		ymax = y;
	}

	



	
}

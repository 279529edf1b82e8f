/*
 * Runs a side-scrolling run: it lays the road out as a left-to-right list of gates, spawns
 * enemies, road blocks, darts and a health pickup, advances every sprite once per tick, settles
 * the player's contact with each, and draws the scene. update() is the tick; it raises the level
 * from the player's distance and retunes the spawn settings, prunes sprites that have left the
 * screen, tops up the road, tries each spawn, then runs the collision checks in a fixed order.
 * draw() paints the same lists back to front, and handlePress() and releaseButtons() turn touches
 * into HUD and player state changes. The static platformSpeed and level are shared by every
 * instance and are reset by the constructor.
 */
package com.fenrilor.game.horro.engine;

import android.graphics.Canvas;
import android.util.Log;

import com.fenrilor.game.horro.SLDemoApplication;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

///////////////////////////////////////////////////////////////////////////////////
//                            SIMPLE UI MODEL                  
///////////////////////////////////////////////////////////////////////////////////

public final class UIModel extends Sprite { 
	
	    
	/**
	 * Static scroll speed, reset to -4 by the constructor and kept between -7 and -4 by
	 * adjustSpeed(); new blocks take it as their speed and darts and pickups take ten times it.
	 */
	public static int platformSpeed=-4;
	/**
	 * Static level last seen by update(), which compares it with the level it computes from the
	 * distance to detect a level change; the constructor resets it to 1.
	 */
	public static int level=1;
	
	/**
	 * Flipped by pause(); while false, update() does nothing and draw() adds the pause banner.
	 */
	private boolean isRunning=true;  
	/**
	 * Upper bound for the random offset of the pickup distance inside a level; the constructor
	 * sets it to mLevelDis so the offset stays within one level.
	 */
	private int maxRand=1000;	
	/**
	 * The single pickup on screen, or null; it is dropped when touched or once it has scrolled off
	 * the left edge.
	 */
	private Projectile blood=null;
	/**
	 * Set once a pickup has spawned in the current level and cleared at each level change, which
	 * limits spawned pickups to one per level.
	 */
	private boolean generatedBlood=false;
	
	private Point mCanvasSize;
	/**
	 * Gates in the order generateRoad() appends them, so the list runs left to right and getLast()
	 * is the rightmost gate.
	 */
	private LinkedList mGates;    
	private LinkedList mEnemies;      
	private LinkedList mBlocks;      
	private LinkedList mKnives;      
	private ScrollingBackground mScrollingBackground;      
	private ScoreHud mScoreHud;
	private HealthBar mHealthBar;
    private BannerSprite mBannerSprite;    
    public Player mPlayer;    
    
    
    /**
     * A dart spawns on 1 in DartRand - 1 out of DartRand tries: nextInt(5) != 0 succeeds four
     * times in five.
     */
    private int DartRand=5;
    /**
     * Darts still allowed in this level; each spawn takes one, and a level change sets it back to
     * 3 or 4.
     */
    private int total_knives=3; 
	/**
	 * Cap on live enemies and the odds of an enemy try succeeding, both used by IsGenerateEnemy();
	 * they are retuned per level and by some states in checkHitEnemy() and checkOnGate().
	 */
	private int maxEnemy=6;
	private int enemyRand=3;
		
	// road width
	private int mRoadWidth=7;   
	/**
	 * Starts as platformSpeed - 1, which is -5.
	 */
	private int mPathLimit=-5; 
    /**
     * Bound passed to nextInt() to pick an index into mGaps, so it must stay at most 3, the length
     * of mGaps.
     */
    private int mDisRand=2;   
    /**
     * A new segment has mBrickBase + nextInt(mRoadWidth) middle gates; at level 1 that gives 3 to
     * 9.
     */
    private int mBrickBase=3;   
    /**
     * Smallest gap left between the last enemy's right edge and the screen's right edge before
     * another enemy may spawn.
     */
    private int MinEnemyDis=40;   
    private int maxBlock=1;   
    private int mBlockRand=3;    
    
    /**
     * Distance per level: the level is distance / mLevelDis + 1, so a distance of 2350 means level
     * 3.
     */
    private int mLevelDis=1000;   
    private Random mRandom=new Random();
       
	/**
	 * Tick counters for the enemy, block and dart tries; a try runs once its counter reaches EinC,
	 * BinC or KinC, after which the counter restarts at 0.
	 */
	private int mEnemyCount=0; 
	private int mBlockCount=0;
	private int mKnifeCount=0;
	private int EinC=50;
	private int BinC=50;
	private int KinC=350;
    /**
     * Distance at which the pickup may spawn; it is set per level to mLevelDis * (level - 1) plus
     * a random offset below maxRand.
     */
    private int bloodBase=0;
	// road gap
	private int[] mGaps;	

    
    /**
     * Builds the lists, background, HUD, player, health bar and pause banner, and resets the
     * shared static speed and level, so a new instance starts a run from level 1.
     */
    public UIModel(Point CanvasSize) {
                       	    	
    		//    	 Set Metrics    	    	
    	    mCanvasSize = CanvasSize;

    	    // Horizontal gaps that generateRoad() may put between the end gate of one segment and
    	    // the start gate of the next.
    	    mGaps=new int[]{60,80,110}; 
    	    
    	    platformSpeed=-4;
    	    mPathLimit=platformSpeed-1;        	    
    	    level=1;
    	    
    	    // Create the platforms 
    	    mGates=new LinkedList();
    	    mEnemies=new LinkedList();
    	    mBlocks=new LinkedList();
    	    mKnives=new LinkedList();    	    
        	mScrollingBackground=new ScrollingBackground(SLDemoApplication.background,
        																		mCanvasSize.x, mCanvasSize.y);
        	mScrollingBackground.slowDown();
 
        	    
     	    mScoreHud
    	    =new ScoreHud(SLDemoApplication.jumpButton,SLDemoApplication.fireButton, SLDemoApplication.pauseButton,
    	     	    		SLDemoApplication.distance,SLDemoApplication.runPanel,    	    		
        					mCanvasSize.dir+40,mCanvasSize.y-70,
        					mCanvasSize.x-100,mCanvasSize.y-70	,        					
	                        mCanvasSize.dir+10,mCanvasSize.x-130-1);
	    
	        mPlayer= new Player(SLDemoApplication.roleJump, 
	        					 SLDemoApplication.roleRun,
		    					SLDemoApplication.roleDrop,SLDemoApplication.roleFire,
		    					SLDemoApplication.dart,SLDemoApplication.roleFly);	    
	        // Hands the background to the player as its hit listener.
	        mPlayer.setHitListener(mScrollingBackground);
	      
	        
	        mHealthBar=new HealthBar(SLDemoApplication.roleHurt,
	        						SLDemoApplication.num,
	        						mCanvasSize.x,mCanvasSize.y);
	   	    // Seeds the health bar with the player's starting health; draw() copies it again on
	   	    // every frame.
	   	    mHealthBar.setHealth(mPlayer.getHealth());	
	   	    
	        mBannerSprite=new BannerSprite(SLDemoApplication.pauseBg,
							        		SLDemoApplication.pauseResume,
							        		mCanvasSize.x,mCanvasSize.y);
		   		   
		   	    // Resets the tick thresholds; a level change lowers EinC to 40, 30 and then 20 to
		   	    // make enemy tries more frequent.
		   	    EinC=50;
		   	    BinC=50;
		   	    KinC=350;
		       mPlayer.setSounds(SLDemoApplication.soundManager) ;
		       maxRand=mLevelDis;
		       // First pickup distance for level 1, somewhere in 0 to 999.
		       bloodBase=mRandom.nextInt(maxRand); 
        }


    

    
    ////////////////////////////////////////////////////////////////////////////////////////////
    
    
	private int selectHeight(int lastHeight) {
	 	    // Picks the next segment's height from 150, 170 and 190 so that it moves at most one
	 	    // step from the previous height: 0 or 170 may give any of the three, 150 gives 150 or
	 	    // 170, and any other value such as 190 gives 170 or 190.
	 	    int[] 
         th={150,170,190};	             
	 	     
	     int basic;
	 	     
	 	     
	     switch(lastHeight)
	 	     {
	    	 	     case 0:  
	    	 	     case 170:  
	    	 	    	 basic=th[mRandom.nextInt(3)];
	     	             break;
	     	             
	    	 	     case 150: 
	    	    	 basic=th[mRandom.nextInt(2)];
	     	             break; 
	    	             
	    	 	     default:  
	    	    	 basic=th[mRandom.nextInt(2)+1];
	    	    	 
	     	     }
	 	     
	 	  return basic;
	}

    
    ////////////////////////////////////////////////////////////////////////////////////////////    
    public final void pause()
    {
    	// Toggles rather than sets the flag, so the same call both pauses and resumes.
    	if(isRunning)
       		isRunning=false;
       	else isRunning=true;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    
    private void checkHitBlock(){
    	// Hurts the player once for each live block (state 0) that meets them while they are in
    	// neither state 4 nor state 8.
    	Iterator iterator = mBlocks.iterator(); 		 			    	
	  	while (iterator.hasNext()) { 
	    	EnemySprite ub=(EnemySprite) iterator.next();
	    		  // Blocks that are no longer in state 0 are skipped, so a killed block can't hurt
	    		  // the player again.
	    		  if(ub.getState()!=0)
	    			  continue;
	    		  
	    		  // They met
	    		    if(
    		    		  (mPlayer.getState()!=4) &&	
    		    		  (mPlayer.getState()!=8) &&
	    		    	      (ub.getX() <= (mPlayer.getRight()+mPlayer.getX())/2)  
		    		     &&   (ub.getRight() > (mPlayer.getRight()+mPlayer.getX())/2)  
		    		     && (ub.getY() < mPlayer.getBottom())			    		    
		    		     && (ub.getY() > mPlayer.getY())
	    		    		 )
	    		    {
	    		
	    		    	// A hit needs the block's span to contain the player's horizontal middle
	    		    	// and the block's top to lie strictly between the player's top and bottom.
	    		    	// With the player from x 100 to 150, the middle is 125, so a block from
	    		    	// 120 to 160 meets them.
	    		    	mHealthBar.onHit();    	    				    	
	    				SLDemoApplication.soundManager.playSound(8);
	    				SLDemoApplication.soundManager.vibrate();
	    				
	    				mPlayer.addHealth(-1);
	    				mPlayer.resetIdle();    	    		    	
    		    	    // Killing the block takes it out of state 0 before the next tick, so the
    		    	    // same block costs at most one health point.
    		    	    ub.kill();
	    		    }	    		    	    
	    	}    	
    }
    
    
    /**
     * Resolves contact between the player and each enemy that is in mode 1 with stage 0 and whose
     * span contains the player's right edge while its top is above the player's bottom.
     */
    private void checkHitEnemy(){
		 Iterator i = mEnemies.iterator(); 
		    				    
		    while (i.hasNext()) {     
		        Hazard enemy=(Hazard) i.next(); 
		        	
		        	if ((enemy.getMode() == 1)&&	// It's in normal mode
		                (enemy.getStage()==0)	  &&		// And still standing   			        				
	        	      ((enemy.getX() < mPlayer.getRight())
	        	      && (enemy.getRight() > mPlayer.getRight())	
	        	      && (enemy.getY() < mPlayer.getBottom()))   			        				
	        	         ) {
		        		// In states 5, 4, 8 or 2 the player defeats the enemy by switching it to
		        		// mode 3; mode-4 enemies are later removed in update().
		        		if ( // Player is attacking an enemy       
		        			  (mPlayer.getState() == 5)|| (mPlayer.getState() == 4)||
		        			  (mPlayer.getState() == 8)|| (mPlayer.getState() == 2))
		        		{		                    			        							        								       
			                SLDemoApplication.soundManager.vibrate();	
	 			                enemy.setMode(3);	 			                				             
	 			                
	 			                // After tickIdle(), if the player has reached state 4, the enemy
	 			                // cap and odds jump to 24 and 100; they stay there until
	 			                // checkOnGate() restores them by level while the player is in
	 			                // state 8.
	 			                if( ((mPlayer.getState() == 5))||(mPlayer.getState() == 2))
	 			                {
	 				                mPlayer.tickIdle();
	 				                
	 				                if( mPlayer.getState() == 4)
	 				                {       
	 					                 maxEnemy=24;
	 					                 enemyRand=100;			                 
	 				                }
	 			                }
	 			                
		        		}		        		
		        		else if (mPlayer.getState()==1){	// Player runs into an enemy             		
		        			// Overlap between the player's right edge and the enemy's left edge;
		        			// below 30 pixels the contact is ignored. With the right edge at 300
		        			// and the enemy at 280 the overlap is 20, so no damage is taken.
		        			int pos=mPlayer.getRight()-enemy.getX();	
		        			if(pos<30)
		        				continue;
		        			
		        			SLDemoApplication.soundManager.playSound(8);
		        			SLDemoApplication.soundManager.vibrate();
		        			mHealthBar.onHit();    	    				    	
		        			
		        			mPlayer.addHealth(-1);	        			
		        			mPlayer.resetIdle();	        			
		        			// Resets the enemy's stage; until it is back at stage 0, the stage
		        			// test above keeps this enemy from hurting the player again.
		        			enemy.resetStage();	        			
		        		 	        			
		        		}
		        			
		        	}
		        	
	   
		    }	    	
    }    
    
    ////////////////////////////////////////////////////////////////////////////////////////////
    
 
    // This does the check for collisions between the player and the darts
    private void checkHitDart()
    {    	  		        
	        // A dart hits when its point 15 pixels in from its left and top lies strictly inside
	        // the player's box; it is removed through the iterator so the list can change during
	        // the loop without a ConcurrentModificationException.
	        Iterator i = mKnives.iterator();
	        while (i.hasNext()) {
	        	MovingSprite en=(MovingSprite) i.next();
	        	              
	           if (en != null) {        		     		   
	    		    if((en.getY()+15)>mPlayer.getY() && 
	    		    			(en.getY()+15)<mPlayer.getBottom()&&	// we're on a collision course                
	    		    			 (en.getX()+15)>mPlayer.getX() && 
	    		    					 (en.getX()+15)<mPlayer.getRight()  )	// we're on a collision course                    		    	
	    		    {
	    		    	i.remove();	 
				    	SLDemoApplication.soundManager.playSound(6);		    	    		    	
				    	// The dart costs no health here; it only moves a player in state 1 or 2
				    	// into state 9.
				    	if ((mPlayer.getState() == 1) || (mPlayer.getState()==2) ){		    		 					 
				    		mPlayer.setState(9);	    		
				        }   
	    		    
	    		    }
	           }
	        }	    		    
	    		    	    	
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    
    private void checkOnGate()
    {    	    	
    	// Set false when the loop breaks on a gate under the player and true after any gate that
    	// isn't, so after the loop it is true only when the last gate checked doesn't hold the
    	// player.
    	boolean isNotOnGate=false;
    	Gate gate=null;
    	Iterator i = mGates.iterator();
    	while (i.hasNext()) {
    	  gate = (Gate) i.next();
    	  
    	  // Probes the gate 5 pixels in from each side of a 50-pixel span starting at the player's
    	  // x; a positive result is taken as the gate's surface height there.
    	  int o1=gate.isVisibleAt(mPlayer.getX()+5);
    	  int o2=gate.isVisibleAt(mPlayer.getX()+50-5);
  	  
    	      if( (o1 >0) || (o2>0))
    	      {
    	    	  isNotOnGate=false;
    	    	  // The left probe wins when both find the gate.
    	    	  if(o1>0) //set player feet on the gate
    	    		  mPlayer.setBaseY(o1);
    	    	  else mPlayer.setBaseY(o2);     	    
    	    	  
    	    	  // Leaves gate pointing at the gate under the player, which the rest of this
    	    	  // method uses.
    	    	  break;        
    	      }
    	      isNotOnGate=true;
    	  } 
    	               
    	if( !isNotOnGate ){
    		
    		// Standing on a gate moves a player in state 0 into state 1.
    		if (mPlayer.getState()==0){
    			mPlayer.setState(1);
    		}
    	
    		if ((mPlayer.getState()==8)||
    					(mPlayer.getState()==10) ){
    		    		    		  			    			    		    			     			    	
	    		if( (mPlayer.getState()==8))
	    		{	    					
	    			
	    			// Recomputes the level from the distance and restores the enemy cap and odds
	    			// for it, undoing the 24 and 100 that checkHitEnemy() may have set.
	    			int level=(mPlayer.getDistance()/mLevelDis)+1;		
	    			
	    			if(level==1) {
	    				maxEnemy=6;
	    				enemyRand=3;
	    			}
	    			else if(level==2) {
	    				maxEnemy=7;
	    				enemyRand=3;
	    			}
	    			
	    			else if(level==3) {
	    				maxEnemy=7;
	    				enemyRand=3;
	    			}
	    			
	    			else if(level>=4) {
	    				maxEnemy=8;
	    				enemyRand=5;
	    			}

	    		}
	    		
		    	    		    // Stops unless the gate under the player is unfinished and is a
		    	    		    // start gate (phase 1) or a middle gate (phase 2).
		    	    		    if (   gate.isFinished() || (
		    	    		    		!(((gate.getPhase() == 2)||(gate.getPhase() == 1))  
		    	    					 )
		    	    					))
		    	    		    	  return;    
		    	    		    
	    					 // find next gate
	    					int gateID=mGates.indexOf(gate);    	
		    	    		// Looks at the next gate only when it exists and isn't the last gate
		    	    		// in the list.
		    	    		if ( (gateID+1<(mGates.size()-1))){	    
		    	    		   		    	    		    			    	    		    														    
					    			gate=(Gate)mGates.get(gateID+1);
					    			
				    	    		// The next gate must be an unfinished middle gate.
				    	    		if ( gate.isFinished() ||
				    	    					((gate.getPhase() != 2)) )
				    	    		    	return;    
					         					
					    			// The state change is blocked while any enemy in mode 1 lies
					    			// left of 80 pixels past the player's right edge.
					    			boolean isFinishJump=true;
							    	Iterator j = mEnemies.iterator();    			 			  			
							    	
							    	while (j.hasNext()) {
							    		Hazard enemy = (Hazard) j.next();					
							    		if (enemy.getMode() == 1){
							    			if(enemy.getX() <(mPlayer.getRight()+80))
							    			{
							    				isFinishJump=false;
							    				break;					
							    			}
							        			
							    			}
			        				 		
							    			}
							    			
			       	
					    			 if(isFinishJump){
					    		    			// With no such enemy, state 8 returns to state 1
					    		    			// with a sound and a vibration, and state 10 moves
					    		    			// on to state 11.
					    		    			if(mPlayer.getState()==8)	 {			    	
							    				SLDemoApplication.soundManager.playSound(12);
							    				SLDemoApplication.soundManager.vibrate();		
							    				mPlayer.setState(1);			    				
					    		    			}
					    		    			  
					    		    			if(mPlayer.getState()==10)
					    		    			{	
					    			    			mPlayer.setState(11);
					    		    			}						    				
					    			 }		
					    			
		    	    		}							    	  							  
	    		
    		}
    		    		
    		
    		// Returns here so that a player on a gate never reaches the falling branch below.
    		return;
    		
    	  }
        
    	
        // Not standing on any gate
    	if(  (mPlayer.getState()==1)  ||
    				 (mPlayer.getState()==5) 	 ){
    		// A player in state 1 or 5 with no gate under them moves into state 3 and their idle
    		// count is reset.
    		SLDemoApplication.soundManager.playSound(4);	  
    		mPlayer.setState(3);
    		mPlayer.resetIdle();
    	}
    	
    }    
      
    
    ////////////////////////////////////////////////////////////////////
    
	private boolean IsGenerateBlock() {
		
		// Counts ticks and returns false until BinC ticks have passed; the counter is reset before
		// the other tests, so a failed try waits a full BinC ticks again.
		mBlockCount++;
		if (mBlockCount<BinC) return false;				
		mBlockCount=0;					
		
		Iterator iterator = mGates.iterator(); 					
		boolean existed=false;							
		while (iterator.hasNext()) { 
	    	// Requires an unfinished middle gate whose left edge is past the right edge of the
	    	// screen, less 5 pixels.
	    	Gate u=(Gate) iterator.next();	    		
		   			// a free middle gate beyond the right edge
				   		 if ((u.getPhase() == 2)&& (u.getX()>(mCanvasSize.x-5))&& 	
				   	    		  (!u.isFinished()))	{				
		    		    	   existed=true;
		    		     		break;
			    		 		}
				}    			    	
		
		boolean  generated=false;
	    if( (mBlocks.size()<maxBlock)&& existed){
	    
	    			// If there are fewer than maxBlock blocks, the try succeeds on 1 in
	    			// mBlockRand, which is one time in three for every level shown.
	    			int ran= mRandom.nextInt(mBlockRand);
	    					if(ran==0)  
	    						generated=true;	    			
	    }
	    					
	    return  generated;			

	}
	
	


    
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	  private boolean IsGenerateEnemy() {
		
		// Same tick throttle as IsGenerateBlock(), counting up to EinC instead.
		mEnemyCount++;
		if (mEnemyCount<EinC) return false;				
		mEnemyCount=0;					
		boolean generated=true;
		if (mEnemies.size() > 0) {
							    	// If the space between the last enemy and the edge of the screen is not large enough						    	
							    		Hazard lastEnemy = (Hazard) mEnemies.getLast();
							    		 					    		
									     // Refuses when the last enemy is too close to the right
									     // edge. With a width of 800, a last enemy whose right
									     // edge is at 770 and MinEnemyDis of 40, 810 >= 800, so no
									     // enemy spawns.
									     int noEnemyZone = lastEnemy.getRight()+ MinEnemyDis;
									     if (noEnemyZone >=mCanvasSize.x) 
									    	 		generated=false; 
									    }
		
		Iterator iterator = mGates.iterator(); 					
		boolean existed=false;							
		while (iterator.hasNext()) { 
	    	// Needs a middle gate past the right edge, whether or not it is finished.
	    	Gate u=(Gate) iterator.next();	    		
		   			// a middle gate beyond the right edge
				   		 if ((u.getPhase() == 2)&& (u.getX()>(mCanvasSize.x-5))  ){				
		    		    	   existed=true;
		    		     		break;
			    		 		}
				}    			    	
		
		   	
		    if(  !(mEnemies.size() < maxEnemy) || 
		    							( generated == false)
		    							 || !existed) generated= false;
		    else 		{
		    	
			   					// The try fails when nextInt(enemyRand) gives 0, so it succeeds
			   					// (enemyRand - 1) times out of enemyRand: 2 in 3 at odds 3, 4 in 5
			   					// at odds 5.
			   					int ran=mRandom.nextInt(enemyRand);
			   					if(ran==0)  generated=false;
			   					else generated=true;
		   					}
		    					
		    return  generated;			
							    			
		}

    
	/** Checks this tick for a blood pickup generation. */
    private boolean IsGenerateBlood(){
	    	    
	    	// Gives true only while no pickup is on screen and none has spawned in this level, and
	    	// only once the distance reaches bloodBase. If the spawn then finds no gate,
	    	// generatedBlood stays false and it is tried again on the next tick.
	    	if (  generatedBlood || (blood!=null))
	    				return false;
	    		
	    	if (mPlayer.getDistance() >= bloodBase){ 
		    		   return true;
	    	}
	    	
	    	return false;
    	
	        
    }
    
    
    /** Returns the Y of the last middle gate beyond the right edge, or -1 if there is none. */
    private int findGoodY() {
    	// Keeps overwriting candidate, so the result is the height of the rightmost middle gate
    	// that starts past the right edge.
    	Iterator iterator = mGates.iterator();
    			   	
    	int candidate=-1;

		while (iterator.hasNext()) { 
	    	Gate u=(Gate) iterator.next();

	    	if (u.getPhase() == 2){
	    			if(u.getX()>(mCanvasSize.x-5))
	    					candidate=u.getY();		
			 }
		}	    
		
		return candidate;
		
     }    
    
    
	/** Returns the first free middle gate beyond the right edge whose neighbours allow a block, or null. */
	private Gate findGoodGate() {
		
		// A gate is accepted only when its index is at least 2, it has a gate after it, and both
		// neighbours are unfinished middle gates: the previous gate must not be a start gate and
		// the next must not be an end gate. Since the chosen gate is then marked finished, any
		// gate next to it fails this test, so two blocks placed here never sit on adjacent gates.
		int len=mGates.size();    	
    	Iterator iterator = mGates.iterator();
		while (iterator.hasNext()) { 
	    	  Gate u=(Gate) iterator.next();
		   
					if (u.getPhase() == 2){
			    		    					
								if(u.getX()>(mCanvasSize.x-5))
								{
										    		        	if( u.isFinished())
										    		        		continue;						    		        	
													 			int id=mGates.indexOf(u);    	
													 			if ((id-1>0)   &&
															    		    (id+1<len  )){						 			
																 			    	Gate up=(Gate)mGates.get(id-1);
																 			    	if((up.getPhase() == 1 ) 
																 			    	     ||up.isFinished()) 
																 			    		continue;
																 			    			
																 		    
																 			    	Gate dp=(Gate)mGates.get(id+1);   							
																 			    	if ( (dp.getPhase() == 3 ) ||
																			    				dp.isFinished() ) 	continue;   		 																						    							
										            		                	return u;
													 			}
								}    				
	    		    			
	    		    			
			    				}  	    	    		
		}	    
		return null;

	}


    
    ///////////////////////////////////////////////////////////////////////////////
   
    /** Appends a new road segment: a start gate, middle gates and an end gate. */
    private void generateRoad() { 
    	    	
	    // Builds the first stretch directly at x 0 from 3 to 7 middle gates, each 100 wide,
	    // followed by a 106-wide end gate, with no start gate. Every later call adds start,
	    // middles and end after a gap.
	    int middles;
    	    	 
	    	if (mGates.isEmpty())    	    	          	   
	    	    {
	    	    	int p=0;
	    	    	int mPath=selectHeight(0);	       	
	            int blocknum=(mRandom.nextInt(5)+3);
		    	      for(int i=0;i<blocknum; i++ ) {
		    	        
		    	        Gate gate= new Gate(SLDemoApplication.roadLeft,
		    	        							SLDemoApplication.roadRight,
		    	        						SLDemoApplication.roadMid,
		    	        							SLDemoApplication.roadElement,
		    	        							p,mPath,  
		    	        										100,   
		    	        							2,0,0);	// 2:middle    	              				        
		                 mGates.add(gate);
		                 p+=100;	    	        	    	        
		    	      }   
		    	      
		    	  Gate endGate= new Gate(SLDemoApplication.roadLeft,
		    			    SLDemoApplication.roadRight,
		    			    SLDemoApplication.roadMid,
		    			    SLDemoApplication.roadElement,
		    			    p,mPath,  
		    	        										106,
		    	        										3,0,0);	// 1 start, 2 middle, 3:end 	
		    	       
		    	       mGates.add(endGate); 	    	    
		    	}
		    	else
		    	{
				    	 // Continues from the right edge and height of the current last gate,
				    	 // which is always an end gate because every call finishes with one.
				    	 Gate prevGate=(Gate)mGates.getLast();
				    	 
				    	 int prevX=prevGate.getRight();			    	  	  
				    	 int prevY=prevGate.getY();	 
				    	 
		    	         // y-axis   	         
				    	 int mPath=selectHeight(prevY);      	           
				    	 
			     	     int prevRandom=mRandom.nextInt(mDisRand);			 	    			
				    	 // Leaves a gap of 60 or 80 at level 1, and after mDisRand becomes 3, also
				    	 // 110.
				    	 int  gateX=prevX+mGaps[prevRandom];  
			     	     
				    	 Gate startGate= new Gate(SLDemoApplication.roadLeft,
				    			 					   SLDemoApplication.roadRight,
				    			 					   SLDemoApplication.roadMid,
				    			 					   SLDemoApplication.roadElement,
				    			 					   gateX,mPath,	
				    			 					   106,
				    			 					   1,0,0);	// 1 start, 2 middle, 3:end  
				    	 
				    	  mGates.add(startGate); 			    	  									    	  
				    	    
					    	middles=(mBrickBase+mRandom.nextInt(mRoadWidth));  			    	  
					    	Log.v("UIModel", "generateRoad(): mBrickBase ="+mBrickBase+
		    		    			" mRoadWidth="+mRoadWidth+" mDisRand="+mDisRand);
					    	// Gates abut: the start gate is 106 wide and each middle gate 100.
					    	// After the start at gateX=500, the middles begin at 606, 706 and so on.
					    	gateX+=106;  
					    	
				    	    for(int i=0;i<middles; i++)
				    	    {
				    	    	// Random value from 0 to 8 handed to each middle gate as its last
				    	    	// constructor argument.
				    	    	int choice=mRandom.nextInt(9);    	    
				    	    	Gate gate;
				    	    	
				    	    	// extra on this gate, 0 for none
				    	    	int obs;
				    	    	  // Picks the gate's extra: values 0 to 4 map to extras 1 to 5,
				    	    	  // each with a chance of 1 in 15, and the remaining 10 values
				    	    	  // give 0, so about two gates in three have none.
				    	    	  switch(mRandom.nextInt(15)){
		    	                    	case 0:
		    	                    		obs=1; 	                    		
		    	                    		break;
		    	                    		
		    	                    	case 1:
		    	                    		obs=2; 	                    		
		    	                    		break;  	                    		
		    	                    		
		    	                    	case 2:
		    	                    		obs=3; 	                    		
		    	                    		break;  	                    		
				    	    	  
		    	                    	case 3:
		    	                    		obs=4;
		    	                    		break;
		    	                    		
		    	                    	case 4:
		    	                    		obs=5;
		    	                    		break;
		    	                    		
		    	                    	default:
		    	                    		obs=0;
		    	                    		break;
		    	                    }
				    	    	  
		    	          gate=new Gate(SLDemoApplication.roadLeft,
		    				    SLDemoApplication.roadRight,
		    				    SLDemoApplication.roadMid,
		    				    SLDemoApplication.roadElement,
		    	        								gateX,mPath,
		    	        								100,
		    	        								2,obs,choice);	// 1 start, 2 middle, 3:end 	
		    	          
		    	         
		    	          mGates.add(gate);				    	    
		    			   gateX+=100;				        
		    	     }					        
					        
		    	    Gate endGate=new Gate(SLDemoApplication.roadLeft,
		    				    SLDemoApplication.roadRight,
		    				    SLDemoApplication.roadMid,
		    				    SLDemoApplication.roadElement,
		    	        						gateX,mPath,  
		    	        						106,
		    	        						3,0,0);	// 1 start, 2 middle, 3:end 	
		    	  
		    	    mGates.add(endGate);		    	  
				    	 				    	 						     
				     }
	    	 
    }
  
    
    ///////////////////////////////////////////////////////////////////////////////
    
    /** Handles a touch on the pause, jump or fire area. */
    public final int handlePress(int x, int y) {	
       	    		// While paused, any touch resumes the game through pause() and returns 0.
       	    		if(isRunning){		    	
				            	Log.v("UIModel", "handlePressButton(), x="+x+",y="+y);               	        	    
				            	
				            	// Pause area: HUD item 3 enlarged by 20 pixels on every side. It
				            	// is tested first, so it wins over the jump and fire areas where
				            	// they overlap.
				            	if(x>=(mScoreHud.getX(3)-20) && x<=(mScoreHud.getRight(3)+20)
				    				     &&y>=(mScoreHud.getY(3)-20)   &&  y<=(mScoreHud.getBottom(3)+20))
				    		    {
				            		mScoreHud.swapState(3);
				            		pause(); 
				            		Log.v("UIModel", "handlePressButton(Pause)");
				    		    	return 3;
				            	}
				            
				            	
			    		    else if(x>=0 && x<=(mCanvasSize.x/2-2)    &&y>=(mCanvasSize.y/2 )
			    		    					&&y<=mCanvasSize.y)				            		
				            	
			    		    {
								    // Jump area: the bottom half of the left half of the screen,
								    // ending 2 pixels before the middle. Only a player in state 1
								    // or 5 starts a jump, but the HUD button and the return value
								    // of 1 are updated anyway.
								    mScoreHud.swapState(1);
								    	int mPlayerState=mPlayer.getState();
			        	    	    	if(mPlayerState==1||(mPlayerState==5))
						            	    	    {
			        	    	    			SLDemoApplication.soundManager.playSound(2);	                
			        	    	    			mPlayer.setHoldJump(true);
			        	    	    			mPlayer.setState(2);
			  			        				        	    	    			
			        	    	    			}
						            Log.v("UIModel", "handlePressButton(Jump)");
								    return 1;
			    		    }    		         
				            	
			    		    else if(x>=(mCanvasSize.x/2+2) && x<=mCanvasSize.x  	
			    		    					&&y>=(mCanvasSize.y/2 )&&y<=mCanvasSize.y
			    		    				                          )				            		
				            	
			    		    {  
				            			// Fire area: the bottom half of the right half, starting 2
				            			// pixels after the middle, which leaves a 4-pixel dead
				            			// strip between jump and fire. Only state 1 becomes state
				            			// 5.
				            			mScoreHud.swapState(2);
				            			Log.v("UIModel", "handlePressButton(Fire)");
				            			
				            			
				            			if(   (mPlayer.getState()==1))	
		        	    	    		{	
				            	    	
				            	    				SLDemoApplication.soundManager.playSound(3);	                 
				            	    				mPlayer.setState(5);
				            	    				
		        	    	    		}
				            						            
						               Log.v("UIModel", "handlePressButton(Jump)");
						               
			    				return 2;
			    		    }
				            	            
				            	
		    		}
		    		else {
		    			pause(); 	
		    		}        		
		        	
		    		// 0 means the touch was in no area or resumed a paused game.
		    		return 0;
        
    }
   
    /** Main method to simulate a cycle of game. All operations are carried out here. */
    @Override
    public final void update( ) {  
    	
    		
    	
    		// While paused, nothing moves, spawns or collides.
    		if(!isRunning) return;

    		
    		// Update game "physics"    		  
    		int level=(mPlayer.getDistance()/mLevelDis)+1;		
 			
 			// The settings change only when the computed level differs from the stored one. Levels
 			// 2 to 4 set fixed values, and each level from 5 on lowers MinEnemyDis by 10 down to
 			// 50, so 80 becomes 70, 60, 50 and then stays at 50. Every branch sets a new pickup
 			// distance inside the level, for example 1000 to 1999 at level 2, and allows another
 			// pickup.
 			if(level!=UIModel.level) {    		    	
 				  
 				        SLDemoApplication.soundManager.playSound(10);
 						UIModel.level=level;
 						if(level==2) {
				    			bloodBase=mLevelDis*(level-1)+
 						       
				    			           mRandom.nextInt(maxRand); 
				    			           generatedBlood=false;				    			           				    			   
 												 			
 										   maxEnemy=7;
			    							EinC=40;
			    							enemyRand=3;	
			    			
						    			mRoadWidth=7;				    			
						    			mDisRand=3;			    			
						    			mBrickBase=2;				    			 			    			                                	
						    			maxBlock=2;
						    			mBlockRand=3;	
						    								    			
						    			total_knives=3;
   			
 						}
 						else 
 							if(level==3) {
			    			bloodBase=mLevelDis*(level-1)+
 						       
			    			           mRandom.nextInt(maxRand); 
			    			           generatedBlood=false;				    			           				    			   
											 			
									    maxEnemy=7;
		    							EinC=30;
		    							enemyRand=3;	
		    			
					    			mRoadWidth=6;				    			
					    			mBrickBase=1;     			
					    			mDisRand=3;	
					    			maxBlock=2; 
					    			mBlockRand=3;					    								    			
					    			total_knives=3;
					    			MinEnemyDis=80;
					    			
					    		}
 							else if(level==4) {
 						    			bloodBase=mLevelDis*(level-1)+
 						      
 						    			           mRandom.nextInt(maxRand); 
 						    			           generatedBlood=false;				    			           				    			   
 															 			    			    	
 							    					maxEnemy=8;
 						    	    				EinC=20;
 						    	    				enemyRand=5;	
 						    	    			
											    			mRoadWidth=7;				    			
											    			mBrickBase=3; 
											    			mDisRand=3;	
											    			maxBlock=3;    			
											    			mBlockRand=3;										    								    			
											    			total_knives=4;
											    			MinEnemyDis=80;
 							    					
 							    				}
 							else {
 									        MinEnemyDis-=10;
 									        if(MinEnemyDis<50) MinEnemyDis=50;
 									        
 			 						        bloodBase=mLevelDis*(level-1)+
 							     
			    			              	 mRandom.nextInt(maxRand); 
			    			                 generatedBlood=false;
			    		
  										     total_knives=4;     	    					
  								    
 							    	    }
 						}
    		
    		 
    		// Moves the background, every gate, enemy, block, the pickup, every dart and then the
    		// player before anything is removed or tested.
    		mScrollingBackground.update();
    		
    		 
    		Iterator iter1 = mGates.iterator();
    		 while (iter1.hasNext()) { 
    		        Gate s = (Gate) iter1.next(); 
    		       
    		        s.update(); 
    		       
       		     }    		
    		 
    		
    		 Iterator iter2 = mEnemies.iterator(); 
	 		
    		 while (iter2.hasNext()) { 
    		        Hazard b = (Hazard) iter2.next();
    		        b.update(); 
    		     }	
    		
    	 
    		 Iterator iter3 = mBlocks.iterator(); 
	 		
    		 while (iter3.hasNext()) { 
    		        EnemySprite b = (EnemySprite) iter3.next();
    		        b.update(); 
    		     }	
    		 
    		 if(blood!=null) blood.update();
    		 
    		 Iterator iter4 = mKnives.iterator(); 
	 		
    		 while (iter4.hasNext()) { 
    		        MovingSprite b = (MovingSprite) iter4.next();
    		        b.update(); 
    		     }	    		    		  
    		
    		mPlayer.update();
    		
    		
    		
    		
    		// Prunes after the moves: gates, blocks and darts whose right edge is past the left
    		// edge, enemies that are either off screen or in mode 4, and the pickup once it is off
    		// screen.
    		iter1 = mGates.iterator(); 
    		 
	    		  while (iter1.hasNext()) { 
	    		        Gate s = (Gate) iter1.next();
	    		      
	    		        if(s.getRight() < 0) iter1.remove();   		        
	    		     }  	
	    		 
	    		 iter2 = mEnemies.iterator();   			 			    		 
	    		 
		    	  while (iter2.hasNext()) { 
		    	        Hazard b = (Hazard) iter2.next(); 
		    	        if(b.getRight() < 0 || (b.getMode() == 4) ) iter2.remove();   		        
	    		     }
		    	 		  	
	    		 
	    		 //  Check for when enemies move into the 
		    	 // gate zones. 
		    		
		    	 iter2 = mEnemies.iterator();
		    	 // An enemy in mode 1 whose right edge is over no gate is switched to mode 2.
		    	 while (iter2.hasNext()) {
		    	        Hazard b= (Hazard) iter2.next();
		    	        int gateY=0,right=b.getRight();			    	        
		    	        Iterator it = mGates.iterator();				        
		    	        
		         			        	 
		    	        while (it.hasNext()) {
		    	          Gate plat = (Gate) it.next();
		    	          gateY=plat.isVisibleAt(right);
		    	          if (gateY > 0){// valid gate 
		    	        	  break; 
		    	          }
		    	        }

		    	        // Stop them if they're in one.
		    	        if ((gateY <= 0) && (b.getMode() == 1) ) {
		    	        	b.setMode(2);	
		    	        	
		    	        }	    	        
	         }  	         
		    	 
		    	 iter3 = mBlocks.iterator(); 
		    		 
		    	  while (iter3.hasNext()) { 
		    	        EnemySprite b = (EnemySprite) iter3.next();
		    	      
		    	        if(b.getRight() < 0) iter3.remove();  		        
	    		     }

		    	 
		    	  iter4 = mKnives.iterator(); 
		    		 
		    	  while (iter4.hasNext()) { 
		    	        MovingSprite b = (MovingSprite) iter4.next();
		    	      
		    	        if(b.getRight() < 0) iter4.remove();  		        
	    		     }
		    	
		    	  // just one 
		    	  
		    	  if(   (blood !=null ) && ( blood.getRight() < 0))
		    		   blood=null;
		    	  
		    		 
		    //Check for when the  
		    // world has to scroll and generate new
		    // gates. 

		    boolean needNewGates = mGates.isEmpty() || 
		        		      ((Gate) mGates.getLast()).getRight() < mCanvasSize.x;

		   		    		      
		    // Extends the road once the rightmost gate ends inside the screen, so gates keep
		    // arriving at the right edge for the spawns below.
		    if ( needNewGates ) {		      
		      generateRoad();
		    }		    
		     
		    
		    
		    	// Enemy
				// Attempts to generate an enemy to be put on the 
				// last gate on the screen.
		   
		      if(IsGenerateEnemy()){
		    	  
		    			Log.v("UIModel", "updateUIModel(): IsGenerateEnemy() = true");					        	 		  	

						// New enemies enter 5 pixels past the right edge, with their top 28 pixels
						// above the gate height; a height of 170 puts it at 142.
						int Y=findGoodY();						
						
								if(   Y !=-1){
							  		   
							        Hazard enemy= new Hazard(	        	     			        											
						                                   SLDemoApplication.enemy,
			            					        		SLDemoApplication.enemyDrop,
			            					        		SLDemoApplication.enemyDead,
			            					        		mCanvasSize.x+5,
			            					        		Y -66+38);	        	
															    		    
									mEnemies.add(enemy);
								}
		      }
		      
		      if(IsGenerateBlock()){
		    	  
		    			Log.v("UIModel", "updateUIModel(): IsGenerateBlock() = true");					        	 		  							
						            // The block sits 10 pixels in from the gate's left edge and 12
						            // below its top, moves at the current platformSpeed, and takes
						            // a random value of 0 to 2 as its last argument. Finishing the
						            // gate keeps further blocks off it and off its neighbours.
						            Gate found=findGoodGate();			     		 		  		    			
		    			            if( found !=null){				    		
						                EnemySprite block=new EnemySprite(	        	     			        											
			            					        		SLDemoApplication.roadblock,			            					        		
			            														 found.getX()+10,
			            														 found.getY()+12,
			            															platformSpeed,
			            															 mRandom.nextInt(3));	        	
									mBlocks.add(block);
									
									found.finish();
		    		            }
		      }

		    
				// Attempts to generate a blood pickup
		      
		     if(IsGenerateBlood()){
		    	  
	    			Log.v("UIModel", "updateUIModel(): IsGenerateBlood() = true");	  		  						

				int Y=findGoodY();						
					
						if(   Y !=-1){							    	    
							// The pickup starts 88 pixels above the gate height and moves at ten
							// times platformSpeed, which is -40 at the starting speed.
							blood=new Projectile(SLDemoApplication.num,
					          						mCanvasSize.x+5,
					          						Y -66 -37+15,
					          							platformSpeed*10);
							  generatedBlood=true;
						}
							  		       		   
		     }
		      
		    // dart
		    boolean IsGenerateDart=false;
		    // With no darts left in this level the dart try is skipped entirely, and the tick
		    // counter doesn't advance.
		    if( !(total_knives > 0)) 
		           ;
		    else{
							  mKnifeCount++;
							  if (mKnifeCount<KinC) 						
								   IsGenerateDart=false;				
							  else
									  {
								  	 	mKnifeCount=0;					
								  	 	IsGenerateDart=mRandom.nextInt(DartRand)!=0;
									  }		  		  
			  
		    }
							  
		     if(IsGenerateDart){
		    	
		     			Log.v("UIModel", "updateUIModel(): IsGenerateDart() = true");					        	 		  							

					int Y=findGoodY();						
							
									if(   Y !=-1){
							
								       // Darts use the same position and speed as the pickup, and
								       // each spawn uses up one dart for the level.
								       MovingSprite dart
																													=new MovingSprite(	        	     			        											
								  							    		      SLDemoApplication.dartShow,			           					        		
								  							    				mCanvasSize.x+5,
								  							    					Y -66 -37+15,
								  							    						platformSpeed*10);
										
												mKnives.add(dart);
	                 							total_knives--;
									}
		     			}
							
							
			/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		    // check whether the player stands on a gate
			this.checkOnGate();
				
		    
			///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		    this.checkHitEnemy();
				
		   
			///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		    this.checkHitBlock();	
		    
		    
		    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		    
	    	// blood pickup hit
	    	if(blood !=null)
	    	{
		    	   // The pickup test depends on the player's state. In states 1 and 2 the point 17
		    	   // pixels in from the pickup's left and 15 from its top must lie inside the
		    	   // player's box. In states 4, 8, 9 and 10 only its horizontal position counts,
		    	   // and in any other state it can't be collected.
		    	   if( !((mPlayer.getState()==1)||(mPlayer.getState()==2)) ){		    		 
		    		  
		    		      if( ((mPlayer.getState()==4) ||(mPlayer.getState()==8)
		    		    		  ||(mPlayer.getState()==9)||(mPlayer.getState()==10)))
		    		      {
		    		    	    if((blood.getX()+17)>mPlayer.getX() && 
		    			    			(blood.getX()+17)<mPlayer.getRight()  )
		    			    {
						    	 // Collecting clears the pickup and restores one health point;
						    	 // generatedBlood stays set, so no other pickup appears in this
						    	 // level.
						    	 blood=null; 				
								 SLDemoApplication.soundManager.playSound(6);		    	    		    	
				    		    mPlayer.addHealth(1);
			    
		    			    }
		    		      }
		    		    		    		    		    	     
		    	    }
		    	   else {
		    		   	   
		    		   			    if((blood.getY()+15)>mPlayer.getY() && 
		    			    			(blood.getY()+15)<mPlayer.getBottom()&&	// we're on a collision course                
		    			    			 (blood.getX()+17)>mPlayer.getX() && 
		    			    					 (blood.getX()+17)<mPlayer.getRight()  )	// we're on a collision course                    		    	
		    			    {
			    	    		    	 blood=null; 				
									SLDemoApplication.soundManager.playSound(6);		    	    		    	
							    		mPlayer.addHealth(1);
				    
							    	}
			    		    
		    	        } 			    }
  		    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

			checkHitDart();
		    
		    // Updated last so that it sees any hits from this tick.
		    mHealthBar.update(); 
		   
    }   

    
   
    
    /** Adjusts the scroll speed by the given step while running or jumping. */
    public final void adjustSpeed(int speed) {      

		// The speed changes only while the player is in state 1 or 2; any other state ignores the
		// call.
		if  ((mPlayer.getState() == 2)||(mPlayer.getState() == 1))   
		{
				platformSpeed+=speed;
	    		// This clamps platformSpeed to the range -7 to -4. Starting at -6 with step -2
	    		// gives -8, which becomes -7. Starting at -4 with step +1 gives -3, which becomes
	    		// -4.
	    		if(-4-platformSpeed>3) platformSpeed=-7;
	    		if(-4-platformSpeed<=0) platformSpeed=-4;
		}
		        
		}
    
    /** Updates the HUD and draws all the elements. */
    @Override
    public final void draw(Canvas canvas) {	
    	
    	  // Paints in layers, so later items cover earlier ones: background, gates, blocks,
    	  // pickup, darts, enemies, player, then the HUD and health bar.
    	  mScrollingBackground.draw(canvas);
    	  
    	  Iterator iter2 = mGates.iterator();
    		 
    		 while (iter2.hasNext()) { 
    		        Gate b = (Gate) iter2.next(); 
    		        // Gates are skipped unless some part of them is on screen; the other sprites
    		        // are skipped only when they start past the right edge.
    		        if((b.getX() > mCanvasSize.x) || (b.getRight() < 0))
    		        	continue;
    		        else	 b.draw(canvas); 
    		    	
    		     }	    	  
    	  
    	  
    	  Iterator iter3 = mBlocks.iterator();
    		 
    		 while (iter3.hasNext()) { 
    		        EnemySprite b = (EnemySprite) iter3.next(); 
    		        if(b.getX() > mCanvasSize.x) 
    		        	continue;
    		        
    		        else	 b.draw(canvas); 
    		    	
    		     }	 
    		 
    		 if(blood!=null) blood.draw(canvas); 
    		 
    		 
    		  Iterator iter4 = mKnives.iterator();
  	    		 
  	    		 while (iter4.hasNext()) { 
  	    		        MovingSprite b = (MovingSprite) iter4.next(); 
  	    		        if(b.getX() > mCanvasSize.x) 
  	    		        	continue;
  	    		        else	 b.draw(canvas); 
  	    		     }	  
  	    		 
          	   	    	 
    	  Iterator iter5 = mEnemies.iterator();
 		 
 		 while (iter5.hasNext()) { 
     		        Hazard b = (Hazard) iter5.next(); 
     		        if(b.getX() > mCanvasSize.x) 
     		        	continue;
     		        else	 b.draw(canvas); 
     		    	
     		     }	   
 		 
 	     mPlayer.draw(canvas);	
 	     
 	     // Copies health and distance into the HUD on every frame, so both displays follow the
 	     // player even while paused.
 	     mHealthBar.setHealth(mPlayer.getHealth());	    
 	     
 	     mScoreHud.setScore(mPlayer.getDistance());
 	     mScoreHud.draw(canvas);
 	     mHealthBar.draw(canvas);
 	     
         // The banner is drawn over everything else whenever the game isn't running.
         if(!isRunning) mBannerSprite.draw(canvas); 
     }
    
  /////////////////////////////////////////////////////////
    
    public final void stopRunning(){
       // Sets rather than toggles the flag; a later handlePress() still calls pause(), which would
       // start the game running again.
       isRunning=false;
    }
    
    public final boolean  isDead(){
       // The run counts as over when the player is in state 6.
       return  mPlayer.getState()==6;

    }
   
    
    
    public final void releaseButtons(){
           // Puts the pause, jump and fire buttons back to their reset state and stops the held
           // jump started in handlePress().
           mScoreHud.resetState(3);
           mScoreHud.resetState(1);    	
           mPlayer.setHoldJump(false);    	
           mScoreHud.resetState(2);  	
       }   
    
}

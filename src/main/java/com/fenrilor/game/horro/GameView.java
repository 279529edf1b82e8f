/*
 * SurfaceView that owns the game loop thread and a GameStateHandler, and passes input from
 * MainActivity and its gesture listener to the thread's UIModel. The thread is built with the view
 * but started only the first time the surface reports a size, which becomes the level size.
 * handlePress returns 0 while the thread has no model yet.
 */
package com.fenrilor.game.horro;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenrilor.game.horro.engine.Point;
import com.fenrilor.game.horro.engine.UIModel;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Point size;
	private GameView self;

	private GameThread thread;
	private Handler stateHandler;

	MainActivity activity;

	Context context;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		self = this;

		ready = true;

		stateHandler = new GameStateHandler(this);

		// Built here with the holder and the state handler, but not started until surfaceChanged.
		thread = new GameThread(this, holder, context, stateHandler);

		setFocusable(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// Thread.start may run only once, so a later change of size or format keeps the running level.
		if (!ready) {
			return;
		}
		ready = false;

		size = new Point(width, height);
		// startLevel and requestRun run before start, so the new thread sees the level size and
		// the run request when it begins.
		thread.startLevel(size);
		thread.requestRun();
		thread.start();
	}

	public void surfaceCreated(SurfaceHolder holder) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {

		// Losing the surface takes 1000 health from the player.
		this.dropPlayer();
		Log.v("", "Exit Main Activity");

	}

	private boolean ready;


	
	/**
	 * Must be called before a final score reaches the handler, since GameStateHandler finishes
	 * this activity.
	 */
	public final void setActivity(MainActivity a)
	{
		activity = a;
	}
	
	public final int handlePress(int x, int y)
	{
		UIModel model = thread.getModel();
		if ( model == null )
		{
			return 0;
		}
		
		return model.handlePress(x, y);
	}
	
	/**
	 * Unlike pause and adjustSpeed, this and releaseButtons expect getModel to be non-null.
	 */
	public final void dropPlayer()
	{
		thread.getModel().mPlayer.addHealth(-1000);
	}
	
	public final void pause()
	{
		UIModel model = thread.getModel();
		if ( model == null )
		{
			return;
		}
		
		model.pause();
	}

	public final void adjustSpeed(int velocity)
	{
		UIModel model = thread.getModel();
		if ( model == null )
		{
			return;
		}
		
		model.adjustSpeed(velocity);
	}
	
	public final void releaseButtons()
	{
		thread.getModel().releaseButtons();
	}
}

/*
 * Application class that, at process start, decodes each listed image resource into a public
 * static bitmap of fixed size and creates the shared SoundManager with music enabled; other
 * classes reach both through these static fields. finalize recycles each bitmap that is still set
 * and not yet recycled, nulls its field, then stops music and releases the sound manager.
 */
package com.fenrilor.game.horro;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fenrilor.game.horro.engine.SoundManager;

public class SLDemoApplication extends Application {

	/**
	 * Static so any class can use the images without a reference to the application; set in
	 * onCreate and cleared by finalize.
	 */
	public static Bitmap background;

	/**
	 * The road pieces are 106, 100 and 106 pixels wide and all 220 high, so one left, middle and
	 * right piece side by side span 312 pixels.
	 */
	public static Bitmap roadLeft;
	public static Bitmap roadMid;
	public static Bitmap roadRight;

	/**
	 * The player strips share a height of 66 pixels with the enemy strips, while widths differ:
	 * run 400, jump 500, fire 150, drop 50.
	 */
	public static Bitmap roleRun;

	public static Bitmap enemy;

	/**
	 * Buttons are scaled to pause 30 × 30, and to jump and fire 120 × 60 each.
	 */
	public static Bitmap pauseButton;
	public static Bitmap jumpButton;
	public static Bitmap fireButton;
	public static Bitmap roadElement;

	public static Bitmap roleJump;

	public static Bitmap roleDrop;

	public static Bitmap roleFire;

	public static Bitmap enemyDrop;

	public static Bitmap enemyDead;

	public static Bitmap num;

	/**
	 * roleHurt is 360 × 120 and roleFly 490 × 70, the only player images not 66 pixels high.
	 */
	public static Bitmap roleHurt;

	public static Bitmap pauseBg;
	public static Bitmap pauseResume;

	public static Bitmap runPanel;
	public static Bitmap distance;

	public static Bitmap roadblock;

	/**
	 * dart is 720 × 90, so 259,200 bytes at 4 bytes per pixel, the largest image after the
	 * background; dartShow is 25 × 25.
	 */
	public static Bitmap dart;

	public static Bitmap dartShow;

	public static Bitmap roleFly;

	/**
	 * Created in onCreate, which the platform runs before any activity is created, so MainActivity
	 * and MenuActivity can call it without a null check.
	 */
	public static SoundManager soundManager;

	/**
	 * Each block recycles a bitmap only when it is set and not already recycled, then nulls the
	 * field, so a bitmap freed elsewhere or never loaded is skipped and a second pass leaves it
	 * alone.
	 */
	@Override
	public void finalize()
	{
		if (background != null && !background.isRecycled()) {
			background.recycle();
			background = null;
		}

		if (roleFly != null && !roleFly.isRecycled()) {
			roleFly.recycle();
			roleFly = null;
		}

		if (dart != null && !dart.isRecycled()) {
			dart.recycle();
			dart = null;
		}

		if (dartShow != null && !dartShow.isRecycled()) {
			dartShow.recycle();
			dartShow = null;
		}

		if (roadblock != null && !roadblock.isRecycled()) {
			roadblock.recycle();
			roadblock = null;
		}

		if (runPanel != null && !runPanel.isRecycled()) {
			runPanel.recycle();
			runPanel = null;
		}

		if (distance != null && !distance.isRecycled()) {
			distance.recycle();
			distance = null;
		}

		if (pauseBg != null && !pauseBg.isRecycled()) {
			pauseBg.recycle();
			pauseBg = null;
		}

		if (pauseResume != null && !pauseResume.isRecycled()) {
			pauseResume.recycle();
			pauseResume = null;
		}

		if (roadLeft != null && !roadLeft.isRecycled()) {
			roadLeft.recycle();
			roadLeft = null;
		}

		if (roadMid != null && !roadMid.isRecycled()) {
			roadMid.recycle();
			roadMid = null;
		}

		if (roadRight != null && !roadRight.isRecycled()) {
			roadRight.recycle();
			roadRight = null;
		}

		if (roleRun != null && !roleRun.isRecycled()) {
			roleRun.recycle();
			roleRun = null;
		}

		if (enemy != null && !enemy.isRecycled()) {
			enemy.recycle();
			enemy = null;
		}

		if (pauseButton != null && !pauseButton.isRecycled()) {
			pauseButton.recycle();
			pauseButton = null;
		}

		if (jumpButton != null && !jumpButton.isRecycled()) {
			jumpButton.recycle();
			jumpButton = null;
		}

		if (fireButton != null && !fireButton.isRecycled()) {
			fireButton.recycle();
			fireButton = null;
		}

		if (roadElement != null && !roadElement.isRecycled()) {
			roadElement.recycle();
			roadElement = null;
		}

		if (roleJump != null && !roleJump.isRecycled()) {
			roleJump.recycle();
			roleJump = null;
		}

		if (roleDrop != null && !roleDrop.isRecycled()) {
			roleDrop.recycle();
			roleDrop = null;
		}

		if (roleFire != null && !roleFire.isRecycled()) {
			roleFire.recycle();
			roleFire = null;
		}

		if (enemyDrop != null && !enemyDrop.isRecycled()) {
			enemyDrop.recycle();
			enemyDrop = null;
		}

		if (enemyDead != null && !enemyDead.isRecycled()) {
			enemyDead.recycle();
			enemyDead = null;
		}

		if (num != null && !num.isRecycled()) {
			num.recycle();
			num = null;
		}

		if (roleHurt != null && !roleHurt.isRecycled()) {
			roleHurt.recycle();
			roleHurt = null;
			
			Log.v("", "Free mHurtImage image In Application");
		}

		Log.v("", "Free image In Application");


		// Unlike the bitmaps, soundManager is used without a null check, so this part expects
		// onCreate to have run.
		soundManager.stopMusic();
		soundManager.release();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 4;

		Resources r = this.getBaseContext().getResources();

		// Each image is decoded, then scaled to fixed pixel sizes that do not depend on the screen
		// size or density.
		// At 4 bytes per pixel the background alone is 1127 × 320 × 4 = 1,442,560 bytes.
		background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				r, R.drawable.bg), 1127, 320, true);

		// With filter set to true, each scale uses bilinear filtering, which smooths images that
		// are stretched or shrunk to these sizes.
		roadLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				r, R.drawable.road_left), 106, 220, true);

		roadMid = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				r, R.drawable.road_mid), 100, 220, true);

		roadRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				r, R.drawable.road_right), 106, 220, true);

		roleRun = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				r, R.drawable.role_run), 400, 66, true);

		enemy = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				r, R.drawable.enemy), 300, 66, true);

		pauseButton = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.btn_pause), 30, 30, true);

		jumpButton = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.btn_jump), 120, 60, true);

		fireButton = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.btn_fire), 120, 60, true);

		roadElement = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.road_element), 420, 150, true);

		roleJump = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.role_jump), 500, 66, true);

		roleDrop = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.role_drop), 50, 66, true);

		roleFire = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.role_fire), 150, 66, true);

		enemyDrop = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.enemy_drop), 50, 66, true);

		enemyDead = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.enemy_dead), 150, 66, true);

		num = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.num), 35, 30, true);

		roleHurt = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.role_hurt), 360, 120, true);

		pauseBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.pause_bg), 10, 10, true);

		pauseResume = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.pause_resume), 200, 60, true);

		runPanel = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.run_panel), 130, 40, true);

		distance = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.dis), 300, 30, true);

		roadblock = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.roadblock), 180, 25, true);

		dart = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.dart), 720, 90, true);

		dartShow = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.dartshow), 25, 25, true);

		// Together the 25 scaled images hold 787,955 pixels, or 3,151,820 bytes at 4 bytes per
		// pixel, and the background accounts for nearly half of that.
		roleFly = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r,
				R.drawable.role_fly), 490, 70, true);

		soundManager = new SoundManager(this.getBaseContext());

		// Music starts enabled here; MainActivity then overrides it from the saved .sound setting
		// each time it is created.
		soundManager.setMusicEnabled(true);

		Log.v("", "Applictation OnCreate");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

	}

}

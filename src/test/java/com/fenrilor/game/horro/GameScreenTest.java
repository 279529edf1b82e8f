/*
 * Builds a MainActivity for a new run and plays it through Robolectric. surfaceUp starts the game
 * thread. The tests that press controls hold the surface holder's lock, so the thread stops after
 * its first update and the model changes only through touches and the runs helper. After each
 * test, noGameThreadIsLeft drops the player and waits for the thread to end, so no game thread
 * outlives its test.
 */
package com.fenrilor.game.horro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrilor.game.horro.engine.UIModel;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game screen: a run, its controls, the back dialog and the settings it applies. The test
 * does the host's part: it brings the surface up (and takes it away), tells the media player of
 * the sounds and idles the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

  /**
   * Set when any media player asks for a source, so false means no music was opened.
   */
  private boolean musicAsked;
  private MainActivity activity;
  private GameThread thread;

  @Before
  public void setUp() {
    Host.keepApplication();
    // Every track reads as 100 ms long and ready at once, so music starts without delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      musicAsked = true;
      return new ShadowMediaPlayer.MediaInfo(100, 0);
    });
    activity = Robolectric.buildActivity(MainActivity.class,
        new Intent().putExtra("resume", false)).setup().get();
  }

  @After
  public void noGameThreadIsLeft() throws InterruptedException {
    if (thread != null) {
      activity.gameView.dropPlayer();
      // Dropping the player ends the run; the join gives the thread up to 60 s to leave its loop.
      thread.join(60000);
      assertFalse(thread.isAlive());
    }
  }

  /** Brings the surface up, as the host does, which starts the game thread. */
  private GameThread surfaceUp() throws Exception {
    SurfaceHolder holder = activity.gameView.getHolder();
    // A 480 by 320 surface. The thread is read from GameView's private field, and a state other
    // than NEW shows that it was started.
    activity.gameView.surfaceChanged(holder, 0, 480, 320);
    Field field = GameView.class.getDeclaredField("thread");
    field.setAccessible(true);
    thread = (GameThread) field.get(activity.gameView);
    assertNotEquals(Thread.State.NEW, thread.getState());
    return thread;
  }

  /** Waits until the game thread, after its first update, waits for the surface that we hold. */
  private UIModel heldAfterFirstUpdate() throws InterruptedException {
    // BLOCKED means the thread waits for the holder lock that the test holds; polling every 1 ms
    // keeps the wait short.
    while (thread.getState() != Thread.State.BLOCKED) {
      Thread.sleep(1);
    }
    return thread.getModel();
  }

  private void touch(int action, float x, float y, long time) {
    MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
    activity.onTouchEvent(event);
    event.recycle();
  }

  private void press(float x, float y) {
    long now = SystemClock.uptimeMillis();
    touch(MotionEvent.ACTION_DOWN, x, y, now);
    // Up comes 10 ms after down at the same point, so the gesture moves nowhere.
    touch(MotionEvent.ACTION_UP, x, y, now + 10);
  }

  /**
   * Reports whether 40 model updates change the distance; a paused model leaves it unchanged.
   */
  private static boolean runs(UIModel model) {
    int start = model.mPlayer.getDistance();
    for (int i = 0; i < 40; i++) {
      model.update();
    }
    return model.mPlayer.getDistance() != start;
  }

  private Intent gameOverStarted() throws InterruptedException {
    long deadline = System.currentTimeMillis() + 60000;
    Intent next = null;
    // Idles the main looper each round so work posted to it runs, and polls for up to 60 s for the
    // next started activity, which must be GameOver.
    while (next == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(activity).getNextStartedActivity();
      Thread.sleep(5);
    }
    assertNotNull(next);
    assertEquals(GameOver.class.getName(), next.getComponent().getClassName());
    return next;
  }

  @Test
  public void aRunEndsOnTheGameOverScreenWithItsDistance() throws Exception {
    // A track that can't be opened: the run goes on without music.
    ShadowMediaPlayer.setMediaInfoProvider(source -> null);
    surfaceUp();
    UIModel model = thread.getModel();
    // A second surfaceChanged with the sides swapped must keep the same model.
    activity.gameView.surfaceChanged(activity.gameView.getHolder(), 0, 320, 480);
    assertSame(model, thread.getModel());
    // With no input the run goes on until the player dies, and the score extra must then equal the
    // run's distance.
    Intent gameOver = gameOverStarted();
    int score = gameOver.getIntExtra("score", -1);
    assertTrue(score > 0);
    assertEquals(score, thread.getModel().mPlayer.getDistance());
    assertTrue(thread.getModel().isDead());
    assertTrue(activity.isFinishing());

    GameOver screen = Robolectric.buildActivity(GameOver.class, gameOver).setup().get();
    assertEquals(score + "M", ((TextView) screen.findViewById(R.id.tv_cur_score)).getText());
  }

  @Test
  public void pressesJumpAttackAndPauseAndAFlingChangesSpeed() throws Exception {
    View ad = activity.findViewById(R.id.ad);
    // The ad strip stays hidden while the run plays and shows only while it is paused.
    assertEquals(View.GONE, ad.getVisibility());
    synchronized (activity.gameView.getHolder()) {
      surfaceUp();
      UIModel model = heldAfterFirstUpdate();
      // State 1 after the first update; a press at 400,300 gives state 5, and one at 50,300 gives
      // state 2.
      assertEquals(1, model.mPlayer.getState());

      press(400, 300);
      assertEquals(5, model.mPlayer.getState());
      press(50, 300);
      assertEquals(2, model.mPlayer.getState());

      long now = SystemClock.uptimeMillis();
      // A drag of 200 px to the right along the top in 20 ms must leave the static platformSpeed
      // at -5.
      touch(MotionEvent.ACTION_DOWN, 150, 20, now);
      touch(MotionEvent.ACTION_MOVE, 250, 20, now + 10);
      touch(MotionEvent.ACTION_UP, 350, 20, now + 20);
      assertEquals(-5, UIModel.platformSpeed);

      // A press at 20,20 pauses: the ad shows and updates no longer move the player. A press at
      // 50,300 then resumes the run and still gives state 2.
      press(20, 20);
      assertEquals(View.VISIBLE, ad.getVisibility());
      assertFalse(runs(model));
      press(50, 300);
      assertEquals(View.GONE, ad.getVisibility());
      assertEquals(2, model.mPlayer.getState());
      assertTrue(runs(model));
    }
  }

  @Test
  public void backPausesAndQuitEndsTheRun() throws Exception {
    synchronized (activity.gameView.getHolder()) {
      surfaceUp();
      UIModel model = heldAfterFirstUpdate();
      // Back pauses the run as the pause press does and shows the quit dialog.
      activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      assertFalse(runs(model));
      assertEquals(View.VISIBLE, activity.findViewById(R.id.ad).getVisibility());

      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Do you really want to quit?", shadowOf(dialog).getMessage());
      // The neutral button finishes the activity. The test then destroys the surface as the host
      // would, which drops the player.
      dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(activity.isFinishing());
      activity.gameView.surfaceDestroyed(activity.gameView.getHolder());
    }
    // Called after the lock is released, so the blocked thread can go on and the game-over screen
    // can start.
    gameOverStarted();
  }

  @Test
  public void settingsAreStoredAndHandedToTheSoundManager() throws Exception {
    // Every box starts checked. Each click must store false under the package-prefixed key, which
    // the default of true proves.
    Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
    int[] boxes = {R.id.options_vibrate_checkbox, R.id.options_sounds_checkbox, R.id.options_sounds_effect};
    String[] keys = {"vibrate", "sound", "effect"};
    for (int i = 0; i < boxes.length; i++) {
      CheckBox box = prefs.findViewById(boxes[i]);
      assertTrue(box.isChecked());
      box.performClick();
      assertFalse(prefs.settings.getBoolean("com.fenrilor.game.horro." + keys[i], true));
    }
    prefs.findViewById(R.id.btn_back).performClick();
    assertTrue(prefs.isFinishing());

    // A new MainActivity hands the stored settings to the shared sound manager. After that,
    // vibrate, a sound effect and music must all do nothing.
    Robolectric.buildActivity(MainActivity.class).setup();
    SLDemoApplication.soundManager.vibrate();
    SLDemoApplication.soundManager.playSound(5);
    SLDemoApplication.soundManager.playMusic(R.raw.bg1);
    Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
    assertFalse(shadowOf(vibrator).isVibrating());
    // pool is the sound manager's private SoundPool, read by reflection to see which resources it
    // played.
    Field pool = SLDemoApplication.soundManager.getClass().getDeclaredField("pool");
    pool.setAccessible(true);
    assertFalse(shadowOf((SoundPool) pool.get(SLDemoApplication.soundManager)).wasResourcePlayed(R.raw.press_btn));
    assertFalse(musicAsked);
  }
}

/*
 * Builds sprites from the shared art that SLDemoApplication loads and checks what they draw
 * through Recorder. Recorder is a Canvas that keeps the rectangles of each draw from one sheet and
 * draws nothing. Player's lives and states are read back after addHealth, setState and tickIdle.
 */
package com.fenrilor.game.horro.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fenrilor.game.horro.Host;
import com.fenrilor.game.horro.SLDemoApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's lives and idle spin, the score digits and the background's wrap. */
@RunWith(RobolectricTestRunner.class)
public class SpritesTest {

  /** Records the source and destination of each bitmap drawn from the given sheet. */
  private static final class Recorder extends Canvas {
    final Bitmap sheet;
    final List<Rect> sources = new ArrayList<Rect>();
    final List<Rect> targets = new ArrayList<Rect>();

    Recorder(Bitmap sheet) {
      this.sheet = sheet;
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
      // Draws from other bitmaps are dropped, and copies keep each rectangle as it was at the
      // call.
      if (bitmap == sheet) {
        sources.add(new Rect(src));
        targets.add(new Rect(dst));
      }
    }
  }

  @Before
  public void keepApplication() {
    Host.keepApplication();
  }

  private static Player player() {
    Player player = new Player(SLDemoApplication.roleJump, SLDemoApplication.roleRun,
        SLDemoApplication.roleDrop, SLDemoApplication.roleFire, SLDemoApplication.dart,
        SLDemoApplication.roleFly);
    player.setSounds(SLDemoApplication.soundManager);
    return player;
  }

  @Test
  public void addHealthFallsAtNoLivesAndDiesBelow() {
    Player player = player();
    // A new player has 3 lives. Adding 1 returns 4 with state 0, and taking 4 returns 0 with state
    // 3. Taking 1000 from 3 also returns 0, but with state 6.
    assertEquals(4, player.addHealth(1));
    assertEquals(0, player.getState());
    assertEquals(0, player.addHealth(-4));
    assertEquals(3, player.getState());

    Player dropped = player();
    assertEquals(0, dropped.addHealth(-1000));
    assertEquals(6, dropped.getState());
  }

  @Test
  public void aJumpIsDrawnFromItsFirstFrame() {
    Player player = player();
    player.setState(2);
    Recorder canvas = new Recorder(SLDemoApplication.roleJump);
    player.draw(canvas);
    assertEquals(new Rect(0, 0, 50, 66), canvas.sources.get(0));
  }

  @Test
  public void theIdleSpinComesLaterOnHigherLevels() {
    // At level 1 the fourth idle tick switches state 1 to 4. At levels 2 and 3 it is the fifth
    // tick, and at levels 4 and 7 the sixth; level 0 never switches.
    int[] levels = {1, 2, 3, 4, 7};
    int[] thresholds = {4, 5, 5, 6, 6};
    for (int i = 0; i < levels.length; i++) {
      UIModel.level = levels[i];
      Player player = player();
      player.setState(1);
      for (int tick = 1; tick < thresholds[i]; tick++) {
        player.tickIdle();
      }
      assertEquals(1, player.getState());
      player.tickIdle();
      assertEquals(4, player.getState());
    }
    // level is static, so it is set back to 1 for the tests that follow.
    UIModel.level = 0;
    Player never = player();
    never.setState(1);
    for (int tick = 0; tick < 10; tick++) {
      never.tickIdle();
    }
    assertEquals(1, never.getState());
    UIModel.level = 1;
  }

  @Test
  public void theScoreIsDrawnAsFiveDigitCells() {
    ScoreHud hud = new ScoreHud(SLDemoApplication.jumpButton, SLDemoApplication.fireButton,
        SLDemoApplication.pauseButton, SLDemoApplication.distance, SLDemoApplication.runPanel,
        40, 250, 380, 250, 10, 349);
    // 42 is drawn as 00042. Cells 0, 0, 0, 4 and 2 of the sheet start at x 0, 0, 0, 120 and 60,
    // and the digits land 19 px apart from x 353.
    Recorder canvas = new Recorder(SLDemoApplication.distance);
    hud.setScore(42);
    hud.draw(canvas);
    int[] cells = {0, 0, 0, 120, 60};
    for (int i = 0; i < 5; i++) {
      assertEquals(new Rect(cells[i], 0, cells[i] + 30, 30), canvas.sources.get(i));
      assertEquals(349 + 4 + 19 * i, canvas.targets.get(i).left);
    }

    canvas.sources.clear();
    // A six-digit score still gives five cells. The last starts at 150, which is digit 5, so
    // 123456 shows as 12345.
    hud.setScore(123456);
    hud.draw(canvas);
    assertEquals(5, canvas.sources.size());
    assertEquals(150, canvas.sources.get(4).left);
  }

  @Test
  public void theBackgroundWrapsAt1127() {
    // On a 480-wide screen, after 1000 ticks one piece fills the width. After 3000 the view
    // crosses the end of the 1127 px sheet, so a piece from past x 800 and one from x 0 are drawn
    // side by side. After 4000, one piece from near the start is drawn again.
    ScrollingBackground background = new ScrollingBackground(SLDemoApplication.background, 480, 320);
    background.slowDown();
    Recorder canvas = new Recorder(SLDemoApplication.background);
    for (int tick = 0; tick < 1000; tick++) {
      background.update();
    }
    background.draw(canvas);
    assertEquals(1, canvas.sources.size());
    assertEquals(480, canvas.targets.get(0).width());

    for (int tick = 0; tick < 2000; tick++) {
      background.update();
    }
    canvas.sources.clear();
    canvas.targets.clear();
    background.draw(canvas);
    assertEquals(2, canvas.sources.size());
    assertTrue(canvas.sources.get(0).left > 800);
    assertEquals(0, canvas.sources.get(1).left);
    assertEquals(canvas.targets.get(0).right, canvas.targets.get(1).left);

    for (int tick = 0; tick < 1000; tick++) {
      background.update();
    }
    canvas.sources.clear();
    background.draw(canvas);
    assertEquals(1, canvas.sources.size());
    assertTrue(canvas.sources.get(0).left < 100);
  }
}

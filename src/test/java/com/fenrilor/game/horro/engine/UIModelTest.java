/*
 * Builds a UIModel for a 480 by 320 screen and ticks it once so the player stands on the first
 * road. Each test then puts sprites straight into the model's private lists through reflection, or
 * runs the player alone. It then checks lives, states and the static level and platformSpeed after
 * the next updates.
 */
package com.fenrilor.game.horro.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrilor.game.horro.Host;
import com.fenrilor.game.horro.SLDemoApplication;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model's rules: levels, roads, falls, collisions, speed and the touch zones. */
@RunWith(RobolectricTestRunner.class)
public class UIModelTest {

  private UIModel model;
  private Player player;

  /** A model whose player stands on the first road after one tick. */
  @Before
  public void setUp() {
    Host.keepApplication();
    model = new UIModel(new Point(480, 320));
    player = model.mPlayer;
    model.update();
    assertEquals(1, player.getState());
  }

  @SuppressWarnings("unchecked")
  private <T> T field(String name) throws Exception {
    Field field = UIModel.class.getDeclaredField(name);
    field.setAccessible(true);
    return (T) field.get(model);
  }

  /**
   * Updates only the player, so the level changes only at the model.update that follows.
   */
  private void runTo(int distance) {
    while (player.getDistance() < distance) {
      player.update();
    }
  }

  @Test
  public void theLevelFollowsTheDistance() {
    // The level stays 1 at 999 m, turns 2 at 1000 and turns 3 by 2500.
    runTo(999);
    model.update();
    assertEquals(1, UIModel.level);
    runTo(1000);
    model.update();
    assertEquals(2, UIModel.level);
    runTo(2500);
    model.update();
    assertEquals(3, UIModel.level);
  }

  @Test
  public void roadsAreSplitByGapsThatThePlayerFallsInto() throws Exception {
    List<Gate> gates = field("mGates");
    int start = -1;
    // start stays -1 until a gate in phase 1 appears within 500 ticks. The gate before it must be
    // in phase 3 and 60 or 80 px away, and 3 to 9 touching phase 2 gates must follow.
    for (int tick = 0; start < 0 && tick < 500; tick++) {
      model.update();
      for (int i = 0; i < gates.size(); i++) {
        if (gates.get(i).getPhase() == 1) {
          start = i;
        }
      }
    }
    assertEquals(3, gates.get(start - 1).getPhase());
    int gap = gates.get(start).getX() - gates.get(start - 1).getRight();
    assertTrue("gap " + gap, gap == 60 || gap == 80);
    int middles = 0;
    for (int i = start + 1; gates.get(i).getPhase() == 2; i++) {
      assertEquals(gates.get(i - 1).getRight(), gates.get(i).getX());
      middles++;
    }
    assertTrue("middles " + middles, middles >= 3 && middles <= 9);

    // Waits for state 3, when no gate covers the player's x+5 or x+45. When that state ends, the
    // player has lost one of 3 lives.
    for (int tick = 0; player.getState() != 3 && tick < 500; tick++) {
      model.update();
    }
    assertEquals(3, player.getState());
    for (Gate gate : gates) {
      assertEquals(0, gate.isVisibleAt(player.getX() + 5) + gate.isVisibleAt(player.getX() + 45));
    }
    while (player.getState() == 3) {
      model.update();
    }
    assertEquals(2, player.getHealth());
  }

  @Test
  public void aRoadBlockCostsOneLifeOnce() throws Exception {
    List<EnemySprite> blocks = field("mBlocks");
    // The block at -100 is off screen and must be removed; the one at 60 meets the player, and the
    // one at 400 does not. A second update must not take another life.
    EnemySprite gone = new EnemySprite(SLDemoApplication.roadblock, -100, player.getY() + 10, -4, 0);
    blocks.add(gone);
    blocks.add(new EnemySprite(SLDemoApplication.roadblock, 60, player.getY() + 10, -4, 0));
    blocks.add(new EnemySprite(SLDemoApplication.roadblock, 400, player.getY() + 10, -4, 0));
    model.update();
    assertFalse(blocks.contains(gone));
    assertEquals(2, player.getHealth());
    model.update();
    assertEquals(2, player.getHealth());
  }

  @Test
  public void anEnemyIsKilledByAnAttackAndCostsALifeOtherwise() throws Exception {
    List<Hazard> enemies = field("mEnemies");
    // In state 5 an enemy at x 70 is put into mode 3 and no life is lost. In state 1 it goes to
    // mode 1 and costs one life, only once.
    Hazard attacked = new Hazard(SLDemoApplication.enemy, SLDemoApplication.enemyDrop,
        SLDemoApplication.enemyDead, 70, player.getY());
    enemies.add(attacked);
    player.setState(5);
    model.update();
    assertEquals(3, attacked.getMode());
    assertEquals(3, player.getHealth());

    enemies.clear();
    player.setState(1);
    Hazard gone = new Hazard(SLDemoApplication.enemy, SLDemoApplication.enemyDrop,
        SLDemoApplication.enemyDead, -100, player.getY());
    Hazard met = new Hazard(SLDemoApplication.enemy, SLDemoApplication.enemyDrop,
        SLDemoApplication.enemyDead, 70, player.getY());
    enemies.add(gone);
    enemies.add(met);
    enemies.add(new Hazard(SLDemoApplication.enemy, SLDemoApplication.enemyDrop,
        SLDemoApplication.enemyDead, 400, player.getY()));
    model.update();
    assertFalse(enemies.contains(gone));
    assertEquals(1, met.getMode());
    assertEquals(2, player.getHealth());
    model.update();
    assertEquals(2, player.getHealth());
  }

  @Test
  public void theBloodPickupGivesALifeBack() throws Exception {
    Field blood = UIModel.class.getDeclaredField("blood");
    blood.setAccessible(true);
    // A pickup at x 44 raises the lives from 3 to 4 and is then cleared.
    blood.set(model, new Projectile(SLDemoApplication.num, 44, player.getY(), 0));
    model.update();
    assertEquals(4, player.getHealth());
    assertNull(blood.get(model));
  }

  @Test
  public void theDartMakesThePlayerFly() throws Exception {
    List<MovingSprite> darts = field("mKnives");
    // A dart at x 64 puts the player in state 9 and is removed.
    darts.add(new MovingSprite(SLDemoApplication.dartShow, 64, player.getY() + 10, -40));
    model.update();
    assertEquals(9, player.getState());
    assertTrue(darts.isEmpty());
  }

  @Test
  public void adjustSpeedIsClampedAndOnlyWhileRunningOrJumping() {
    // From -4, a step of -2 gives -6, another -2 stops at -7, and +5 stops at -4. In state 5 the
    // call changes nothing.
    model.adjustSpeed(-2);
    assertEquals(-6, UIModel.platformSpeed);
    model.adjustSpeed(-2);
    assertEquals(-7, UIModel.platformSpeed);
    model.adjustSpeed(+5);
    assertEquals(-4, UIModel.platformSpeed);
    player.setState(5);
    model.adjustSpeed(-1);
    assertEquals(-4, UIModel.platformSpeed);
  }

  @Test
  public void pressesFallIntoTheirZones() {
    // handlePress returns 3 at 55,50, 1 at 238,160, 2 at 242,320 and 0 at the other points. The
    // press at 50,300 leaves the state at 1, and none of the presses kills the player.
    assertEquals(3, model.handlePress(55, 50));
    assertEquals(0, model.handlePress(50, 300));
    assertEquals(1, player.getState());
    assertEquals(1, model.handlePress(238, 160));
    assertEquals(0, model.handlePress(240, 300));
    assertEquals(2, model.handlePress(242, 320));
    assertEquals(0, model.handlePress(300, 100));
    assertFalse(model.isDead());
  }
}

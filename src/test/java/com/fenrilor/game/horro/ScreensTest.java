/*
 * Builds each screen with Robolectric and presses its views or dialog buttons. It then checks the
 * next started activity, whether the screen is finishing, the texts shown and the stored
 * preferences. GameOver is always built from an intent with a score extra. Dialog presses idle the
 * main looper so the work they post runs before the asserts.
 */
package com.fenrilor.game.horro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scoreloop.android.coreui.HighscoresActivity;
import com.scoreloop.client.android.core.d.p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The menu and the screens around a run: intro, game over, submit, high scores and exit. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  @Before
  public void keepApplication() {
    Host.keepApplication();
  }

  private static SharedPreferences prefs() {
    // This is the game's own preferences file; its keys carry the package name as a prefix.
    return RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.fenrilor.game.horro", Context.MODE_PRIVATE);
  }

  private static GameOver gameOver(int score) {
    return Robolectric.buildActivity(GameOver.class,
        new Intent(RuntimeEnvironment.getApplication(), GameOver.class).putExtra("score", score))
        .setup().get();
  }

  private static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Idling runs what the click posted to the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void launchLoadsTheArtAndSoundsAndShowsTheMenu() {
    Context context = RuntimeEnvironment.getApplication();
    // The launch intent comes from the manifest, as when the icon is tapped, and must name
    // MenuActivity.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();

    assertNotNull(SLDemoApplication.soundManager);
    // Launch has already loaded the shared art: the 1127 px background that SpritesTest sees wrap,
    // and a 300 px digit sheet of ten 30 px cells.
    assertEquals(1127, SLDemoApplication.background.getWidth());
    assertEquals(300, SLDemoApplication.distance.getWidth());
    assertEquals("Start Game", text(menu, R.id.start_game));
    assertEquals("High Scores", text(menu, R.id.score_board));
    assertEquals("Settings", text(menu, R.id.setting));
    assertEquals("Exit", text(menu, R.id.exit));
  }

  @Test
  public void startLeadsThroughTheIntroToTheGameScreen() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    menu.findViewById(R.id.start_game).performClick();
    Intent intro = shadowOf(menu).getNextStartedActivity();
    assertEquals(GameIntro.class.getName(), intro.getComponent().getClassName());

    GameIntro introScreen = Robolectric.buildActivity(GameIntro.class, intro).setup().get();
    // Tapping the intro starts a new run, not a resumed one, and closes the intro.
    introScreen.findViewById(R.id.game_intro).performClick();
    Intent game = shadowOf(introScreen).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
    assertFalse(game.getBooleanExtra("resume", true));
    assertTrue(introScreen.isFinishing());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
    assertNotNull(main.findViewById(R.id.gameview));
  }

  @Test
  public void gameOverShowsTheScoreAndABestThatOnlyGrows() {
    // The best starts at 120. A score of 90 leaves it, and 150 replaces it both on screen and in
    // storage.
    prefs().edit().putInt("com.fenrilor.game.horro.best", 120).commit();
    GameOver lower = gameOver(90);
    assertEquals("90M", text(lower, R.id.tv_cur_score));
    assertEquals("120M", text(lower, R.id.tv_high_score));
    assertEquals(120, prefs().getInt("com.fenrilor.game.horro.best", 0));

    GameOver higher = gameOver(150);
    assertEquals("150M", text(higher, R.id.tv_high_score));
    assertEquals(150, prefs().getInt("com.fenrilor.game.horro.best", 0));

    // Button02 starts the intro again; Button03 finishes the screen.
    higher.findViewById(R.id.Button02).performClick();
    assertEquals(GameIntro.class.getName(),
        shadowOf(higher).getNextStartedActivity().getComponent().getClassName());
    GameOver quit = gameOver(10);
    quit.findViewById(R.id.Button03).performClick();
    assertTrue(quit.isFinishing());
  }

  @Test
  public void theMenuOpensTheHighScores() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    menu.findViewById(R.id.score_board).performClick();
    assertEquals(HighscoresActivity.class.getName(),
        shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void submitSendsTheScoreAndClosesTheScreen() {
    // Entries are counted first so that only the one this submit adds is checked.
    int before = p.submitted().size();
    GameOver gameOver = gameOver(4321);
    gameOver.findViewById(R.id.Button01).performClick();
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress instanceof ProgressDialog && progress.isShowing());

    // Until the looper runs, the progress dialog shows. Idling lets the submit complete, close the
    // dialog and finish the screen.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(before + 1, p.submitted().size());
    assertEquals(4321, p.submitted().get(before).result.intValue());
    assertFalse(progress.isShowing());
    assertTrue(gameOver.isFinishing());

    Activity scores = Robolectric.buildActivity(HighscoresActivity.class).setup().get();
    // The high-score screen's content view is a single text that must list the score with its M.
    View list = ((ViewGroup) scores.findViewById(android.R.id.content)).getChildAt(0);
    assertTrue(((TextView) list).getText().toString().contains("4321M"));
  }

  @Test
  public void aFailedSubmitShowsTheErrorDialog() {
    GameOver gameOver = gameOver(5);
    // No submit ran, so the progress dialog is set by hand. The error dialog must close it and
    // keep the screen open until the error's button is pressed.
    ProgressDialog progress = ProgressDialog.show(gameOver, "", "", true);
    gameOver.progressDialog = progress;
    new ScoreSubmitObserver(gameOver).a(new Exception("offline"));

    AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Network error, submit failed!", shadowOf(error).getMessage());
    assertTrue(error.isShowing());
    assertFalse(progress.isShowing());
    assertFalse(gameOver.isFinishing());
    press(error, DialogInterface.BUTTON_POSITIVE);
    assertFalse(error.isShowing());
    assertTrue(gameOver.isFinishing());
  }

  @Test
  public void exitAndBackShowTheExitDialog() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Do you want to exit now?", shadowOf(back).getMessage());

    // The positive button opens a market link with ACTION_VIEW and leaves the menu open.
    press(back, DialogInterface.BUTTON_POSITIVE);
    Intent store = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market", store.getData().getScheme());
    assertFalse(menu.isFinishing());

    // With no app-store app the dialog just closes.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    assertFalse(menu.isFinishing());

    // The exit button's dialog quits on its neutral Yes button.
    menu.findViewById(R.id.exit).performClick();
    AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Yes", exit.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    press(exit, DialogInterface.BUTTON_NEUTRAL);
    assertTrue(menu.isFinishing());
  }
}

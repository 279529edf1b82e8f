/*
 * Starts whichever activity the manifest names as the launcher, shows it, and draws its whole
 * window into a PNG. Native graphics mode makes the draw produce real pixels.
 */
package com.fenrilor.game.horro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, with Robolectric as the Android host: it does what Android does when the
 * app's icon is tapped, then writes what the screen shows to target/start.png.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The class comes from the launch intent, so a change to the manifest's launcher needs no
    // change here.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // visible() attaches the window, so the decor view has a size to copy.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

    View screen = activity.getWindow().getDecorView();
    Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(picture));
    // A relative path, so the file lands under target in the directory the test runs from.
    File file = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality of 100 has no effect.
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Started " + launcher.getName() + "; its screen is in " + file.getAbsolutePath());
  }
}

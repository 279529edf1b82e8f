/*
 * Holds every Application passed to keepApplication in a static list that is never cleared, so
 * each one stays reachable while the test JVM runs. Each test class calls it first in its setup.
 */
package com.fenrilor.game.horro;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The Android host's part that Robolectric leaves out: a process keeps its Application alive.
 * Robolectric makes one per test, and SLDemoApplication.finalize clears the shared art and sound
 * manager, so a test's application that the garbage collector finalized would clear them under a
 * later test.
 */
public final class Host {

  private static final List<Application> APPLICATIONS = new ArrayList<Application>();

  private Host() {
  }

  public static void keepApplication() {
    APPLICATIONS.add(RuntimeEnvironment.getApplication());
  }
}

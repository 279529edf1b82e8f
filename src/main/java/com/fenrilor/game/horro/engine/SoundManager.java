/*
 * Wraps a SoundPool for short effects, a MediaPlayer for looping background music and the system
 * Vibrator, each gated by its own flag. The constructor loads every effect and maps small integer
 * keys to the pool's sound ids, which playSound looks up. The setters only flip flags, and
 * playMusic, playSound and vibrate check them. release frees the pool, the map and any music
 * player; after it, playSound only logs errors.
 */
package com.fenrilor.game.horro.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import com.fenrilor.game.horro.R;

import java.util.HashMap;
import java.util.Random;

/**
 * For playing sounds, background music and vibration.
 *
 */
public final class SoundManager {

  private SoundPool pool;
  private android.media.MediaPlayer music;

  private HashMap sounds;
  private int currentTrack;
  private Context context;

  private Vibrator vibrator = null;

  private Random r = new Random();

  /**
   * Music starts off, so playMusic does nothing until setMusicEnabled(true); effects and vibration
   * start on.
   */
  private boolean musicOn = false;
  private boolean vibrateOn = true;
  private boolean soundOn = true;

  public static final int[] musicTracks = {R.raw.bg1, R.raw.bg2};


  /**
   * Constructor.
   *
   * @param context context
   */
  public SoundManager(Context context) {
    this.context = context;
    this.currentTrack = 0;

    // Up to 30 effects can play at once on the music stream.
    this.pool = new SoundPool(30, AudioManager.STREAM_MUSIC, 100);
    this.sounds = new HashMap();
    // Keys are the indexes callers pass to playSound, and values are the ids returned by load.
    // Loading is asynchronous, so a sound played before it is loaded may stay silent.
    sounds.put(2, pool.load(this.context, R.raw.jump, 1));
    sounds.put(3, pool.load(this.context, R.raw.fight1, 1));
    sounds.put(4, pool.load(this.context, R.raw.hit, 1));
    sounds.put(5, pool.load(this.context, R.raw.press_btn, 1));
    sounds.put(6, pool.load(this.context, R.raw.eat, 1));
    sounds.put(7, pool.load(this.context, R.raw.hurt, 1));
    sounds.put(8, pool.load(this.context, R.raw.manhurt, 1));
    sounds.put(9, pool.load(this.context, R.raw.drop, 1));
    sounds.put(10, pool.load(this.context, R.raw.nextlevel, 1));
    sounds.put(11, pool.load(this.context, R.raw.enemydead, 1));
    sounds.put(12, pool.load(this.context, R.raw.land, 1));
    sounds.put(13, pool.load(this.context, R.raw.walk, 1));
    sounds.put(17, pool.load(this.context, R.raw.enemydown, 1));

    sounds.put(17, pool.load(this.context, R.raw.enemydown, 1));
    sounds.put(14, pool.load(this.context, R.raw.rotate, 1));
    sounds.put(15, pool.load(this.context, R.raw.power_on, 1));
    sounds.put(16, pool.load(this.context, R.raw.power_off, 1));

    sounds.put(18, pool.load(this.context, R.raw.fly, 1));

    if (vibrator == null) {
      vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
    }
  }


  /**
   * vibrate
   */
  public final void vibrate() {
    if (vibrateOn && this.vibrator!=null) {
      // Vibrates for 25 milliseconds.
      this.vibrator.vibrate(25);
    }
  }


  /**
   * Play a sound
   *
   * @param index sound to play
   */
  public final void playSound(int index) {
    try {
      if (soundOn) {
        // An index with no entry yields null. Unboxing it throws a NullPointerException, which is
        // caught and logged below, as is a call made after release has nulled the pool.
        this.pool.play((Integer) sounds.get(index), 1, 1, 1, 0, 1f);
      }
    } catch (Exception e) {
      Log.d("PlaySounds", e.toString());
    }
  }


  /**
   * Control music playback
   *
   * @param onOrOff enable on off
   */
  public final void setMusicEnabled(boolean onOrOff) {
    this.musicOn = onOrOff;
  }


  /**
   * control vibrate
   *
   * @param onOrOff enable on off
   */
  public final void setVibrateEnabled(boolean onOrOff) {
    this.vibrateOn = onOrOff;
  }


  /**
   * Enable sounds
   *
   * @param onOrOff flag
   */
  public final void setSoundEnabled(boolean onOrOff) {
    this.soundOn = onOrOff;
  }


  /**
   * Release resources
   */
  public final void release() {
    if (pool != null) {
      this.pool.release();
      this.pool = null;
    }
    if (sounds != null) {
      this.sounds.clear();
      this.sounds = null;
    }
    // stopMusic also handles a player that is already null.
    this.stopMusic();
  }

  /**
   * Stop BG music
   */
  public final void stopMusic() {
    if (this.music != null) {
      if (this.music.isPlaying()) {
        this.music.stop();
      }
      this.music.release();
      this.music = null;
    }
  }


  /**
   * Play BG music
   *
   * @param resId resource to play
   */
 public final void playMusic(int resId) {
   if (musicOn) {
     // The current player is stopped and released first, so only one track plays and the null
     // check below always creates a new player.
     stopMusic();

     if (this.music == null) {
       // MediaPlayer.create returns null when the resource cannot be opened; then no music plays.
       this.music = MediaPlayer.create(this.context, resId);
     }

     if (this.music != null) {
       this.music.start();
       this.music.setLooping(true);
     }
   }
 }
}

package com.fenrilor.game.horro.engine;

/**
 * Handed to the player through Player.setHitListener; UIModel hands it the scrolling background.
 * Nothing calls a method on it, so it declares none.
 */
public interface HitListener {
}

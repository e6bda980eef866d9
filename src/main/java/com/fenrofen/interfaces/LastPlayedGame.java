package com.fenrofen.interfaces;

import com.fenrofen.models.GameObject;

/** A game was opened; keep this the only method (used as a method reference). */
public interface LastPlayedGame {
    void lastPlayedGame(GameObject gameObject);
}

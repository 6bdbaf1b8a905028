package com.soldeno.lysn;

/**
 * Injects MainMenuActivity; HiltActivityBase calls it once the context is available.
 */
public interface MainMenuCallback {
    void onMainMenuCreated(MainMenuActivity mainMenu);
}

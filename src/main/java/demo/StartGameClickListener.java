/*
 * Click handler that passes any click on its view to startGame on the StartGame it was given.
 */
package demo;

import android.view.View;

class StartGameClickListener implements View.OnClickListener {
    final StartGame startGame;

    StartGameClickListener(StartGame startGame) {
        this.startGame = startGame;
    }

    @Override
    public void onClick(View v) {
        startGame.startGame();
    }
}

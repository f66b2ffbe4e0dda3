/*
 * Shows the start screen and starts the game. It builds the shared SoundPlayer; startGame, a
 * handler taking a View, plays the click and start sounds, opens MainActivity and closes this
 * screen. Back key presses are swallowed here.
 */
package com.garrero.balondakimaymun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

public class StartActivity extends AppCompatActivity {

    private SoundPlayer sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
      
        // Load sounds
        sound = new SoundPlayer(this);
    }


    public void startGame(View view) {
        sound.playClickSound();
        sound.playStartSound();
// Start game activity
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing removes the start screen from the back stack.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){

        if(event.getAction()==KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    // Only the back key's press is consumed; other keys and actions go to the
                    // default handling.
                    return true; // consume.
            }
        }
        return super.dispatchKeyEvent(event);
    }
}

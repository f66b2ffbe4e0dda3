package com.garrero.balondakimaymun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // The score GameView hands over under "SCORE", in the same form as its HUD text.
        int score = getIntent().getIntExtra("SCORE", 0);
        TextView scoreLabel = findViewById(R.id.scoreLabel);
        scoreLabel.setText(getResources().getString(R.string.score) + " : " + score);
    }

    public void playAgain(View view) {
        // Back to the start screen for the next game
        startActivity(new Intent(getApplicationContext(), StartActivity.class));
        finish();
    }
}

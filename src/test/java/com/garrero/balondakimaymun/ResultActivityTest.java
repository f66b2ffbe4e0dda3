/*
 * Opens ResultActivity with a SCORE extra and checks the score label, and that the play-again
 * button starts StartActivity and finishes the result screen.
 */
package com.garrero.balondakimaymun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsScoreAndButtonOpensStartScreen() {
        Intent intent = new Intent().putExtra("SCORE", 12);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();

        // The label joins the score string, " : " and the extra, so a SCORE of 12 shows as "Score
        // : 12", the same form as the game's HUD text.
        assertEquals("Score : 12", ((TextView) activity.findViewById(R.id.scoreLabel)).getText().toString());
        activity.findViewById(R.id.playAgainButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

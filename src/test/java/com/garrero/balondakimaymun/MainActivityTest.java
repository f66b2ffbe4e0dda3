/*
 * Runs whole MainActivity games under Robolectric and checks the AD_COUNT kept in the GAME_DATA
 * preferences, the move to ResultActivity when the last life is lost, and the interstitial ad on
 * every third game. loseLastLife ends a game in one frame, then lets the queued timer ticks run on
 * the main looper.
 */
package com.garrero.balondakimaymun;

import static com.garrero.balondakimaymun.TestSupport.gameView;
import static com.garrero.balondakimaymun.TestSupport.meet;
import static com.garrero.balondakimaymun.TestSupport.newProcess;
import static com.garrero.balondakimaymun.TestSupport.played;
import static com.garrero.balondakimaymun.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AD_COUNT in this GAME_DATA file carries over between the games built within one test.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE);

    /** Draws one frame in which plane 1 meets the balloon while one life is left. */
    private static GameView loseLastLife(MainActivity activity, int score) throws Exception {
        GameView game = gameView(activity);
        set(game, "life_count", 1);
        set(game, "score", score);
        meet(game, "ucak1", 30);
        // Lets the 30 ms timer queue several ticks before the main thread runs them.
        Thread.sleep(200);
        // Runs the queued ticks, so the game-over handling checked by the callers has taken place.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Test
    public void eachGameCountsAdCountAndShowsGameView() throws Exception {
        // AD_COUNT goes 1, 2, 3 and then starts again at 1 on the fourth game.
        for (int expected : new int[] {1, 2, 3, 1}) {
            ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(expected, prefs.getInt("AD_COUNT", 0));
            assertTrue(gameView(game.get()) instanceof GameView);
            game.destroy();
        }
        // Left before game over: the timers post no more frames.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        // After destroy the main looper stays idle, so destroyed games post no more frames.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void losingLastLifeOpensResultAndStopsGame() throws Exception {
        newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameView game = loseLastLife(activity, 7);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(7, result.getIntExtra("SCORE", -1));
        assertTrue(played(R.raw.end));
        // calismaDurumu() reports false once the game is over, and the activity's timer field has
        // been cleared.
        assertFalse(game.calismaDurumu());
        assertNull(activity.timer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnEveryThirdGame() throws Exception {
        for (int before = 0; before < 3; before++) {
            // commit() writes synchronously, so the count is in place before the new activity
            // reads it.
            prefs.edit().putInt("AD_COUNT", before).commit();
            ShadowLog.clear();
            loseLastLife(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
            // Only the game that starts from 2, raising the count to 3, logs a shown ad under the
            // InterstitialAd tag.
            assertEquals(before == 2, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        }
    }
}

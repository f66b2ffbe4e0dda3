/*
 * Steps GameView one frame at a time under Robolectric, reading and setting its private fields
 * through TestSupport. Each test cancels the MainActivity timer, so only frame() and tap() advance
 * the game, then checks the balloon's fall and band, pick-ups, plane hits and lanes, the HUD and
 * hitCheck. Frame records each bitmap and text drawn, in order.
 */
package com.garrero.balondakimaymun;

import static com.garrero.balondakimaymun.TestSupport.gameView;
import static com.garrero.balondakimaymun.TestSupport.get;
import static com.garrero.balondakimaymun.TestSupport.meet;
import static com.garrero.balondakimaymun.TestSupport.newProcess;
import static com.garrero.balondakimaymun.TestSupport.played;
import static com.garrero.balondakimaymun.TestSupport.pool;
import static com.garrero.balondakimaymun.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * Every Frame draws onto this one 1080x1920 bitmap, and the bounds asserted below, such as
     * 1920 - 100 and the 1080 right edge, match that size.
     */
    private static final Bitmap SCREEN = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    private GameView game;

    /** A canvas on a 1080x1920 bitmap that also notes each bitmap and text drawn, in order. */
    private static class Frame extends Canvas {
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        Frame() {
            super(SCREEN);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(bitmap);
            super.drawBitmap(bitmap, left, top, paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    @Before
    public void startGame() throws Exception {
        newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the timer cancelled no background ticks run, so each frame() call is exactly one
        // game step.
        activity.timer.cancel();
        game = gameView(activity);
    }

    private Frame frame() {
        Frame frame = new Frame();
        game.draw(frame);
        return frame;
    }

    private Frame tap() {
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return frame();
    }

    @Test
    public void balloonFallsFasterStaysInBandAndTapLifts() throws Exception {
        int[] y = new int[4];
        for (int i = 0; i < 4; i++) {
            frame();
            y[i] = (int) get(game, "balonY");
        }
        // Each step down is larger than the one before, so the balloon's fall speeds up.
        assertTrue(y[1] > y[0] && y[2] - y[1] > y[1] - y[0] && y[3] - y[2] > y[2] - y[1]);
        for (int i = 0; i < 40; i++)
            frame();
        // After 40 more frames it rests at the bottom of its band, 1920 - 100 = 1820.
        assertEquals(1920 - 100, get(game, "balonY"));
        // Only ACTION_DOWN lifts; a finger-up event leaves the balloon at 1820.
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        frame();
        assertEquals(1920 - 100, get(game, "balonY"));

        Bitmap[] balloon = (Bitmap[]) get(game, "balon");
        Frame lifted = tap();
        assertTrue((int) get(game, "balonY") < 1920 - 100);
        // A lifting frame draws balon[1] instead of balon[0], and the next frame without a tap
        // draws balon[0] again.
        assertTrue(lifted.bitmaps.contains(balloon[1]) && !lifted.bitmaps.contains(balloon[0]));
        Frame next = frame();
        assertTrue(next.bitmaps.contains(balloon[0]) && !next.bitmaps.contains(balloon[1]));
        for (int i = 0; i < 80; i++)
            tap();
        assertEquals(100, get(game, "balonY"));
    }

    @Test
    public void pickUpsScoreAndHealthGivesLifeOnlyBelowThree() throws Exception {
        meet(game, "muz", 22);
        assertEquals(1, get(game, "score"));
        assertTrue(played(R.raw.points));
        // After a pick-up the item is moved back past the right edge of the 1080-wide screen.
        assertTrue((int) get(game, "muzX") > 1080);

        shadowOf(pool()).clearPlayed();
        meet(game, "muzlar", 32);
        // Scores add 1 for muz, 3 for muzlar and 5 for each saglik, giving 1, 4, 9 and 14 here.
        assertEquals(4, get(game, "score"));
        assertTrue(played(R.raw.points));

        // With life_count already 3, saglik still scores but gives no life and plays no health
        // sound; at 2 it restores the third life with the sound.
        meet(game, "saglik", 30);
        assertEquals(9, get(game, "score"));
        assertEquals(3, get(game, "life_count"));
        assertFalse(played(R.raw.health));
        set(game, "life_count", 2);
        meet(game, "saglik", 30);
        assertEquals(14, get(game, "score"));
        assertEquals(3, get(game, "life_count"));
        assertTrue(played(R.raw.health));
    }

    @Test
    public void eachPlaneCostsLifeWithHitSoundAndPlanesFlyInLanes() throws Exception {
        for (int plane = 1; plane <= 3; plane++) {
            shadowOf(pool()).clearPlayed();
            meet(game, "ucak" + plane, 30);
            assertEquals(3 - plane, get(game, "life_count"));
            assertTrue(played(R.raw.hit));
        }

        // With every plane set to x -71, the next frame gives them the Y values checked below.
        for (int plane = 1; plane <= 3; plane++)
            set(game, "ucak" + plane + "X", -71);
        frame();
        // The band from 100 to 1820 splits into thirds of (1820 - 100) / 3 = 573, so plane 1 lies
        // in [100, 673) and planes 2 and 3 sit 573 and 1146 below it.
        int third = (1820 - 100) / 3, lane1 = (int) get(game, "ucak1Y");
        assertTrue(lane1 >= 100 && lane1 < 100 + third);
        assertEquals(lane1 + third, get(game, "ucak2Y"));
        assertEquals(lane1 + 2 * third, get(game, "ucak3Y"));

        set(game, "level", 800);
        frame();
        // A level of 800 is reset to 0 by the next frame, after which plane 1 moves 31 to the left
        // per frame.
        assertEquals(0, get(game, "level"));
        int x = (int) get(game, "ucak1X");
        frame();
        assertEquals(x - 31, get(game, "ucak1X"));
    }

    @Test
    public void hudShowsScoreAndFullAndGreyHearts() throws Exception {
        set(game, "score", 42);
        set(game, "life_count", 2);
        Frame frame = frame();

        assertTrue(frame.texts.contains("Score : 42"));
        Bitmap[] life = (Bitmap[]) get(game, "life");
        int n = frame.bitmaps.size();
        // With life_count 2 the last three bitmaps drawn are life[0], life[0], life[1]: two full
        // hearts, then a grey one.
        assertEquals(Arrays.asList(life[0], life[0], life[1]), frame.bitmaps.subList(n - 3, n));
    }

    @Test
    public void hitCheckCountsOverlapButNotSharedEdges() throws Exception {
        set(game, "balonY", 500);

        // With balonY 500, boxes at x 0 and x 20 overlap the balloon while those at x 80, y 600
        // and x 200 miss; by the test name, sharing only an edge is no hit.
        assertTrue(game.hitCheck(0, 490, 66, 25));
        assertTrue(game.hitCheck(20, 520, 30, 16));
        assertFalse(game.hitCheck(80, 520, 30, 16));
        assertFalse(game.hitCheck(20, 600, 30, 16));
        assertFalse(game.hitCheck(200, 520, 30, 16));
    }
}

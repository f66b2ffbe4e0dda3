package com.garrero.balondakimaymun;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/** Finds the game view, reads and sets its private fields, puts items on the balloon, and drops or asks the sound pool. */
class TestSupport {

    static GameView gameView(MainActivity activity) {
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Places an item so that this frame's move brings it onto the balloon at (10, 500), then draws. */
    static void meet(GameView game, String item, int speed) throws Exception {
        set(game, "balonY", 500);
        set(game, "balonSpeed", 0);
        set(game, item + "X", speed);
        set(game, item + "Y", 490);
        game.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    static Object get(Object target, String name) throws Exception {
        return field(target.getClass(), name).get(target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        field(target.getClass(), name).set(target, value);
    }

    static boolean played(int sound) throws Exception {
        return shadowOf(pool()).wasResourcePlayed(sound);
    }

    /** Drops the shared sound pool, as a new process starts without one. */
    static void newProcess() throws Exception {
        field(SoundPlayer.class, "soundPool").set(null, null);
    }

    static SoundPool pool() throws Exception {
        return (SoundPool) field(SoundPlayer.class, "soundPool").get(null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

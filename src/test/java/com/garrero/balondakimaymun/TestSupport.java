package com.garrero.balondakimaymun;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/** Finds the game view, reads and sets its private fields, and asks the sound pool what it played. */
class TestSupport {

    static GameView gameView(MainActivity activity) {
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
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

    static SoundPool pool() throws Exception {
        return (SoundPool) field(SoundPlayer.class, "soundPool").get(null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

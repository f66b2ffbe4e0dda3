package com.garrero.balondakimaymun;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.lang.reflect.Field;

/** Reads and sets the game's private fields, and asks the sound pool what it played. */
class TestSupport {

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

/*
 * Launches the app the way the home screen does, from the manifest's launcher intent, and checks
 * the start screen: its visible Start button, the shared sound pool it loads, the sounds and move
 * to MainActivity when start is pressed, and its handling of the back key.
 */
package com.garrero.balondakimaymun;

import static com.garrero.balondakimaymun.TestSupport.newProcess;
import static com.garrero.balondakimaymun.TestSupport.played;
import static com.garrero.balondakimaymun.TestSupport.pool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the activity that the manifest's launcher intent names. */
    private static Activity launch() throws Exception {
        // Drops any sound pool left by an earlier test, so pool() and played() reflect only this
        // launch.
        newProcess();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void launcherOpensStartScreenAndLoadsSounds() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof StartActivity);
        Button start = activity.findViewById(R.id.startButton);
        assertTrue(start.isShown());
        assertEquals("Start", start.getText().toString());
        // Launching alone has created the shared SoundPlayer pool, before any button is pressed.
        assertNotNull(pool());
    }

    @Test
    public void startButtonPlaysSoundsOpensGameAndFinishes() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.startButton).performClick();

        assertTrue(played(R.raw.click));
        // Pressing start plays both the click and the start sound before switching to
        // MainActivity.
        assertTrue(played(R.raw.start));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyIsConsumedOtherKeysPass() throws Exception {
        Activity activity = launch();

        // The back key is reported as handled, yet the start screen stays open rather than
        // finishing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // Any other key is left unhandled, so dispatchKeyEvent returns false.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}

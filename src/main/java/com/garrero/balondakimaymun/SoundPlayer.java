/*
 * Loads six clips into one SoundPool shared by every instance and plays them on request. Each play
 * method uses full volume on both channels, priority 1, no looping and normal rate. At most two
 * clips sound at the same time.
 */
package com.garrero.balondakimaymun;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
    private AudioAttributes audioAttributes;
    /**
     * Maximum number of streams the pool plays at once.
     */
    final int SOUND_POOL_MAX = 2;
    /**
     * The pool and sound ids are static. The first SoundPlayer builds the pool and loads the
     * sounds, and every later instance plays through that same pool.
     */
    private static SoundPool soundPool;
    private static  int hitSound;
    private static  int healthSound;
    private static  int pointsSound;
    private static  int startSound;
    private static  int endSound;
    private static  int clickSound;

    public SoundPlayer(Context context) {
        // Later instances reuse the existing pool and ids, so the sounds load only once per
        // process, with the first caller's context.
        if (soundPool != null)
            return;

        // SoundPool loads run asynchronously, so a clip played right after construction may not be
        // ready yet.
        soundPool = new SoundPool(SOUND_POOL_MAX, AudioManager.STREAM_MUSIC, 0);

        // load returns the sound id that the play methods pass to the pool; the final argument is
        // a priority value.
        hitSound = soundPool.load(context, R.raw.hit, 1);
        healthSound = soundPool.load(context, R.raw.health, 1);
        pointsSound = soundPool.load(context, R.raw.points, 1);
        startSound = soundPool.load(context,R.raw.start,1);
        endSound = soundPool.load(context,R.raw.end,1);
        clickSound = soundPool.load(context,R.raw.click,1);
    }



    public void playHitSound(){
        // Arguments: sound id, left and right volume 1, priority 1, loop 0 (play once), rate 1.
        soundPool.play(hitSound, 1, 1, 1, 0, 1);
    }
    public void playHealthSound(){
        soundPool.play(healthSound, 1, 1, 1, 0, 1);
    }
    public void playPointsSound(){
        soundPool.play(pointsSound, 1, 1, 1, 0, 1);
    }
    public void playStartSound(){
        soundPool.play(startSound, 1, 1, 1, 0, 1);
    }
    public void playEndSound(){
        soundPool.play(endSound, 1, 1, 1, 0, 1);
    }
    public void playClickSound(){
        soundPool.play(clickSound, 1, 1, 1, 0, 1);
    }

}

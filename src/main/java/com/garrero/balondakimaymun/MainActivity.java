/*
 * Hosts the GameView and drives its frames. A Timer ticks every 30 ms and posts to the main-thread
 * Handler, which invalidates the view while the game runs. Once the view reports the game over,
 * the handler cancels the timer, shows an interstitial ad on every third game and finishes. A
 * counter kept in shared preferences cycles 1, 2, 3 across launches to choose those games, and a
 * closed ad triggers loading the next.
 */
package com.garrero.balondakimaymun;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    private GameView gameView;
    /**
     * Created with the activity on the main thread, so posted runnables run there; the Timer's own
     * thread must not touch the view.
     */
    private Handler handler = new Handler();
    public Timer timer;
    /**
     * One frame per 30 ms, about 33 per second. Every game speed is in pixels per frame, so this
     * value sets the pace of play.
     */
    private static long TIMER_INTERVAL = 30;
    private InterstitialAd mInterstitialAd;
    public int adCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mobile Ads SDK'yı başlat
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        SharedPreferences prefs = getSharedPreferences("GAME_DATA", MODE_PRIVATE);
        adCount = prefs.getInt("AD_COUNT", 0);
        // The stored count goes 0 → 1 on first launch, then 1 → 2 → 3 → 1, so the value 3 comes up
        // every third game.
        if (adCount >= 3) {
            adCount = 1;
        } else
            adCount = adCount + 1;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("AD_COUNT", adCount);
        // commit writes synchronously, so the new count is stored before the game starts.
        editor.commit();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        reklamiYukle();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial can't be shown again, so closing it starts loading a fresh
                // one for a later game.
                reklamiYukle();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        gameView = new GameView(this);
        setContentView(gameView);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gameView.calismaDurumu() == true) {
                            // canvas yeniden çizdirilir
                            gameView.invalidate();
                        } else if (timer != null) { // a late tick after the game ended does nothing
                          /**
                            * oyun bittiğinde zamanlayıcı durdurulur,
                            * her üçüncü oyunda bir reklam gösterilir
                          */

                            timer.cancel();
                            timer = null;
                            if (adCount == 3)
                                mInterstitialAd.show();
                            // GameView has already started ResultActivity, so finishing keeps the
                            // ended game off the back stack.
                            finish();
                        }
                    }
                });
            }

        }, 0, TIMER_INTERVAL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the game is over stops the timer too, so it posts no more frames.
        if (timer != null)
            timer.cancel();
    }

    /**
     * Requests a new interstitial; the listener reloads through this method after each close.
     */
    private void reklamiYukle() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}

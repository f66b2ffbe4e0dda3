/*
 * Runs the game one frame per onDraw call. Each frame it derives speeds and sizes from the canvas,
 * moves the balloon under gravity, scrolls two clouds, a single banana, a banana bunch, a health
 * item and three planes to the left, and tests each item against the balloon with hitCheck. It
 * then draws everything with the score and hearts. onTouchEvent shares balonSpeed and touch_flg
 * with onDraw: a tap gives the balloon an upward speed and shows the boost image for one frame.
 * Bananas and health add score, planes take a life, and at zero lives the view opens
 * ResultActivity with the score and clears the flag that calismaDurumu reports to the frame
 * driver.
 */
package com.garrero.balondakimaymun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

public class GameView extends View {
    /**
     * Stays true until lives reach zero; the activity's timer reads it through calismaDurumu to
     * decide whether to keep redrawing.
     */
    private boolean calisma = true;
    private Bitmap balon[] = new Bitmap[2];
    /**
     * balonX never changes, so only the balloon's height moves. balonSpeed is its vertical speed
     * in pixels per frame, positive downward: a tap sets it negative and each frame adds
     * balonDususHizi.
     */
    private int balonX = 10, balonY, balonSpeed, balonDususHizi, balonCikisHizi;
    private Bitmap bgImage;
    private int bulutX,bulutY,bulut3X, bulut3Y;
    private int bulutSpeed = 1,bulut3Speed = 5;
    private Bitmap muzPaint, bulutPaint, bulut3Paint;
    /**
     * These widths and heights (like the saglik, muzlar and ucak ones) are hit boxes for hitCheck,
     * fixed in pixels rather than read from the bitmaps.
     */
    private int muzlarX, muzlarY, muzX, muzY = 0, muzW = 30, muzH = 16;
    private int level,muzSpeed= 15;
    private Bitmap saglikPaint, muzlarPaint;
    private Bitmap ucak1Paint, ucak2Paint, ucak3Paint;
    private int saglikX,saglikY,saglikW = 21,saglikH = 25,saglikSpeed=20;
    private int muzlarW=35,muzlarH=25,muzlarSpeed = 22;
    private int ucak1X, ucak1Y, ucak2X, ucak2Y, ucak3X, ucak3Y;
    private int ucak1W = 66,ucak1H = 25,ucak1Speed = 20;
    private int ucak2W = 66,ucak2H = 25,ucak2Speed = 20;
    private int ucak3W = 66,ucak3H = 25,ucak3Speed= 20;
    private int ucakHizArtisi; // the planes' speed-up so far, +1 every 801 frames
    private Paint scorePaint = new Paint();
    private int score, puan_saglik = 5, puan_muz_tek = 1,puan_muz_cok = 3;
    private Bitmap[] life = new Bitmap[2];
    private int life_count;
    /**
     * Set on touch down and cleared by the next frame, so the boost image shows for exactly one
     * drawn frame per tap.
     */
    private boolean touch_flg = false;
    private int canvasWidth, canvasHeigth;
    private int scorePaintTextSize, kalpSolBosluk, kalpUstBosluk;
    Context context;
    private SoundPlayer sound;

    public GameView(Context context) {
        super(context);
        this.context = context;
        sound=new SoundPlayer(context);

        balon[0] = BitmapFactory.decodeResource(getResources(), R.drawable.balloonasagi1);
        balon[1] = BitmapFactory.decodeResource(getResources(), R.drawable.balloonturbo1);
        bgImage = BitmapFactory.decodeResource(getResources(), R.drawable.hava);
        muzPaint = BitmapFactory.decodeResource(getResources(), R.drawable.banana1);
        bulutPaint = BitmapFactory.decodeResource(getResources(), R.drawable.bulutarka);
        bulut3Paint = BitmapFactory.decodeResource(getResources(), R.drawable.bulut1);
        saglikPaint = BitmapFactory.decodeResource(getResources(), R.drawable.saglik);
        muzlarPaint = BitmapFactory.decodeResource(getResources(), R.drawable.banana2);
        ucak1Paint = BitmapFactory.decodeResource(getResources(), R.drawable.ucak1);
        ucak2Paint = BitmapFactory.decodeResource(getResources(), R.drawable.ucak1);
        ucak3Paint = BitmapFactory.decodeResource(getResources(), R.drawable.ucak1);

        scorePaint.setColor(Color.BLACK);
        scorePaint.setTextSize(32);
        scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
        scorePaint.setAntiAlias(true);

        life[0] = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
        life[1] = BitmapFactory.decodeResource(getResources(), R.drawable.heart_g);

        // Item positions start at 0, so on the first frames each item slides off the left edge and
        // respawns at the right through the checks in onDraw.
        balonY = 500;
        score = 0;
        life_count = 3;

        // Starts inside the -150..-1 range in which the back cloud sways.
        bulutX = -100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvasWidth = canvas.getWidth();
        canvasHeigth = canvas.getHeight();
        // Speeds are recomputed from the canvas width on every frame, so motion scales with the
        // screen. For a width of 1080: fall step 3, rise 30, single banana 22, health 30, banana
        // bunch 32, planes 30 plus their speed-up.
        balonDususHizi = canvasWidth / 360;
        balonCikisHizi = canvasWidth / 36;
        muzSpeed = canvasWidth / 48;
        saglikSpeed = canvasWidth / 36;
        muzlarSpeed = canvasWidth / 33;
        ucak1Speed = canvasWidth / 36 + ucakHizArtisi;
        ucak2Speed = canvasWidth / 36 + ucakHizArtisi;
        ucak3Speed = canvasWidth / 36 + ucakHizArtisi;
        scorePaintTextSize = canvasHeigth / 40;
        kalpSolBosluk = canvasWidth / 2;
        kalpUstBosluk = canvasHeigth / 42;


        scorePaint.setTextSize(scorePaintTextSize);
        canvas.drawBitmap(bgImage, 0, 0, null);
        canvas.drawBitmap(bulutPaint, bulutX, bulutY, null);
        canvas.drawBitmap(bulut3Paint, bulut3X, bulut3Y, null);
        // The balloon is clamped to stay one balloon height below the top and one balloon height
        // above the bottom.
        int minBalonY = balon[0].getHeight();
        int maxBalonY = canvasHeigth - balon[0].getHeight();
        // Position moves by the old speed before gravity is added. At width 1080 a tap sets speed
        // -30, so the steps are -30, -27, …, -3: ten frames of rising before it falls again.
        balonY = balonY + balonSpeed;
        if (balonY < minBalonY) {
            balonY = minBalonY;
        }
        if (balonY > maxBalonY) {
            balonY = maxBalonY;
        }
        balonSpeed = balonSpeed + balonDususHizi;
        if (touch_flg) {
            canvas.drawBitmap(balon[1], balonX, balonY, null);
            touch_flg = false;
        } else {
            canvas.drawBitmap(balon[0], balonX, balonY, null);
        }

        bulutX = bulutX - bulutSpeed;
        // Reversing at either end of -150..-1 makes the back cloud drift back and forth instead of
        // leaving the screen.
        if (bulutX < -150 || bulutX > -1)
            bulutSpeed = -bulutSpeed;

        muzX = muzX - muzSpeed;
        if (hitCheck(muzX, muzY, muzW, muzH)) {
            score = score + puan_muz_tek;
            sound.playPointsSound();
            // Parking the banana at -100 makes the respawn check below fire in this same frame.
            muzX = -100;
        }

        if (muzX < -50) {
            muzX = canvasWidth + 20;
            do {
                // The new height is drawn from minBalonY up to but not including maxBalonY, and is
                // drawn again while it falls strictly inside any plane's vertical band, measured
                // by plane bitmap heights.
                muzY = (int) Math.floor(Math.random() * (maxBalonY - minBalonY)) + minBalonY;
            } while ((muzY > ucak1Y && muzY < ucak1Y + ucak1Paint.getHeight())
                    || (muzY > ucak2Y && muzY < ucak2Y + ucak2Paint.getHeight())
                    || (muzY > ucak3Y && muzY < ucak3Y + ucak3Paint.getHeight()));
        }

        bulut3X = bulut3X - bulut3Speed;
        // Once far past the left edge, the front cloud comes back 100 px beyond the right edge, at
        // a random height in the upper half.
        if (bulut3X < -605) {
            bulut3X = canvasWidth + 100;
            bulut3Y = (int) Math.floor(Math.random() * (canvasHeigth / 2));
        }

        saglikX = saglikX - saglikSpeed;
        if (hitCheck(saglikX, saglikY, saglikW, saglikH)) {
            score = score + puan_saglik;
            // Health always adds 5 points but restores a life only below the maximum of 3, and its
            // sound plays only then.
            if (life_count < 3) {
                life_count++;
                sound.playHealthSound();
            }
            saglikX = -100;
        }

        if (saglikX < -50) {
            // Health respawns 3000 px past the right edge, the bunch 2000 and the single banana
            // 20, so rarer items return later. At width 1080 the health item crosses 4130 px at 30
            // px per frame, about 138 frames.
            saglikX = canvasWidth + 3000;
            do {
                saglikY = (int) Math.floor(Math.random() * (maxBalonY - minBalonY)) + minBalonY;
            } while ((saglikY > ucak1Y && saglikY < ucak1Y + ucak1Paint.getHeight())
                    || (saglikY > ucak2Y && saglikY < ucak2Y + ucak2Paint.getHeight())
                    || (saglikY > ucak3Y && saglikY < ucak3Y + ucak3Paint.getHeight()));
        }

        muzlarX = muzlarX - muzlarSpeed;
        if (hitCheck(muzlarX, muzlarY, muzlarW, muzlarH)) {
            score = score + puan_muz_cok;
            sound.playPointsSound();
            muzlarX = -100;
        }
        if (muzlarX < -50) {
            muzlarX = canvasWidth + 2000;
            do {
                muzlarY = (int) Math.floor(Math.random() * (maxBalonY - minBalonY)) + minBalonY;
            } while ((muzlarY > ucak1Y && muzlarY < ucak1Y + ucak1Paint.getHeight())
                    || (muzlarY > ucak2Y && muzlarY < ucak2Y + ucak2Paint.getHeight())
                    || (muzlarY > ucak3Y && muzlarY < ucak3Y + ucak3Paint.getHeight()));
        }

        /**
         * Uçakların hareketi:
         * çarpışmada bir can azalır,
         * ekrandan çıkan uçak sağdan yeniden konumlandırılır
         */
        ucak1X = ucak1X - ucak1Speed;
        ucak2X = ucak2X - ucak2Speed;
        ucak3X = ucak3X - ucak3Speed;

        if (hitCheck(ucak1X, ucak1Y, ucak1W, ucak1H)){
            // Setting -100 is not below -100, so the plane respawns on the next frame, after it
            // has moved further left and well clear of the balloon.
            ucak1X = -100;
            life_count--;
            sound.playHitSound();
        }
        if (ucak1X < -100) {
            ucak1X = canvasWidth + 300;
            // Plane 1 takes a random height in the top third of the balloon's range. Planes 2 and
            // 3 respawn one and two thirds lower than plane 1's height at that moment, giving
            // roughly evenly spaced rows.
            ucak1Y = (int) Math.floor(Math.random() * ((maxBalonY - minBalonY)/3)) + minBalonY;
        }

        if(hitCheck(ucak2X, ucak2Y, ucak2W, ucak2H)){
            ucak2X = -100;
            life_count--;
            sound.playHitSound();
        }
        if (ucak2X < -100){
            ucak2X = canvasWidth + 300;
            ucak2Y =ucak1Y + ((maxBalonY - minBalonY)/3);
        }

        if(hitCheck(ucak3X, ucak3Y, ucak3W, ucak3H)) {
            ucak3X = -100;
            life_count--;
            sound.playHitSound();
        }
        if (ucak3X < -100) {
            ucak3X = canvasWidth + 300;
            ucak3Y =ucak1Y +((maxBalonY - minBalonY)/3) + ((maxBalonY - minBalonY)/3);
        }

        // Clearing calisma makes the activity's timer stop invalidating, so this frame is normally
        // the last one.
        if (life_count == 0){
            Intent intent = new Intent(context, ResultActivity.class);
            intent.putExtra("SCORE", score);
            context.startActivity(intent);
            sound.playEndSound();
            calisma = false;
        }

        canvas.drawBitmap(ucak1Paint, ucak1X, ucak1Y, null);
        canvas.drawBitmap(ucak2Paint, ucak2X, ucak2Y, null);
        canvas.drawBitmap(ucak3Paint, ucak3X, ucak3Y, null);

        canvas.drawBitmap(muzPaint, muzX, muzY, null);
        canvas.drawBitmap(muzlarPaint, muzlarX, muzlarY, null);
        canvas.drawBitmap(saglikPaint, saglikX, saglikY, null);
        // The score is drawn at a fixed spot, with text size set from the canvas height earlier in
        // this frame.
        canvas.drawText(getResources().getString(R.string.score) + " : " + score, 20, 60, scorePaint);

        for (int i = 0; i < 3; i++) {
            // Hearts start at the horizontal centre, 1.25 heart widths apart. The first life_count
            // use the full-heart image and the rest the second image.
            int lifeX = (int)(kalpSolBosluk + (life[0].getWidth()*1.25 * i));
            int lifeY = kalpUstBosluk;

            if ( i < life_count)
                canvas.drawBitmap(life[0], lifeX, lifeY, null);
            else
                canvas.drawBitmap(life[1], lifeX, lifeY, null);
        }
        level++;
        if ( level > 800){
            level = 0;
            ucakHizArtisi = ucakHizArtisi + 1;
        }
    }
    /**
     * Verilen dikdörtgenin (x, y, w, h) balon ile çakışıp çakışmadığını kontrol eder;
     * çakışma varsa true döner
     */
    public boolean hitCheck(int x, int y, int w, int h) {
        int balonWidth = balon[0].getWidth();
        int balonHeigth = balon[0].getHeight();

        if ((x < balonX && balonX < x + w) || (balonX < x && x + w < balonX + balonWidth)
                || (x < balonX + balonWidth && balonX + balonWidth < x + w)
                || (x < balonX && balonX + balonWidth < x + w)
                ) {
            if ((y < balonY && balonY < y + h) || (balonY < y && y + h < balonY + balonHeigth)
                    || (y < balonY + balonHeigth && balonY + balonHeigth < y + h)
                    ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press counts, and it replaces the current speed rather than adding to it, so
        // fast taps don't stack. Returning true keeps the view receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touch_flg = true;
            balonSpeed = -balonCikisHizi;
        }
        return true;
    }

    /**
     * Polled every timer tick by the activity to decide whether to keep redrawing.
     */
    public boolean calismaDurumu(){
        return calisma;
    }
}

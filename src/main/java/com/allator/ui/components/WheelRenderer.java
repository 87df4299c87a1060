/*
 * Background thread that paints an animation onto a SurfaceHolder. On its first run it builds
 * three drawers: wheel frames, coin frames and a fixed pointer bitmap. It then loops while the run
 * flag is set, repainting every drawer whenever at least one reports it is ready. setRunning(true)
 * must come before start, otherwise the loop is skipped and the drawers are dismissed at once. The
 * holder serves as both the lock and the wait monitor.
 */
package com.allator.ui.components;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.allator.R;

import java.util.ArrayList;
import java.util.List;

class WheelRenderer extends Thread {

    private List<Drawer> drawers;

    private float lastAngle;
    private Resources resources;
    private final String TAG = getClass().getName();
    private volatile boolean runFlag = false;
    private volatile boolean ready = false;
    private final SurfaceHolder surfaceHolder;

    private EndListener listener;
    private EndListener outListener;

    /**
     * Guards init so that the decoding and drawer creation happen only once, on this thread.
     */
    private boolean inited;

    WheelRenderer(SurfaceHolder holder, Resources resources, float lastAngle, EndListener listener) {
        this.surfaceHolder = holder;
        drawers = new ArrayList<>();

        this.resources = resources;
        this.lastAngle = lastAngle;
        outListener = listener;
        // Wraps the outer listener so the end is handled once. The first call stops the loop and
        // then notifies outside; later calls are ignored.
        this.listener = new EndListener() {
            boolean performed = false;

            @Override
            public void ended() {
                if (!performed) {
                    performed = true;
                    setRunning(false);
                    outListener.ended();
                }
            }
        };

    }


    private void init() {
        Decoder decoder = new Decoder();
        decoder.decodeImage(resources, R.raw.wheel);

        IndefiniteRotateWheel irw = new IndefiniteRotateWheel(decoder.images, decoder.srcW, decoder.srcH, lastAngle, listener);
        drawers.add(irw);

        decoder = new Decoder();
        decoder.decodeImage(resources, R.raw.coins);
        IndefiniteRotateCoins irc = new IndefiniteRotateCoins(decoder.images, decoder.srcW, decoder.srcH);
        drawers.add(irc);

        Bitmap markBit = BitmapFactory.decodeResource(resources, R.drawable.lucky_arrow, null);
        int height = resources.getDimensionPixelSize(R.dimen.dp64);
        // The pointer is dp64 wide and 1.43 times that tall; for example, 64 px gives a 64 by 91
        // rect.
        Rect markRect = new Rect(0, 0, height, (int) (1.43f * height));
        MarkDrawer mark = new MarkDrawer(markBit, markRect);
        drawers.add(mark);
    }

    /**
     * Sets ready and wakes the waiting loop, so the loop can start when running is turned on and
     * can leave its wait when it is turned off.
     */
    void setRunning(boolean run) {
        runFlag = run;
        synchronized (surfaceHolder) {
            ready = true;
            surfaceHolder.notifyAll();
        }
    }

    public boolean isRunning() {
        return runFlag;
    }

    public void close() {
        // Index 0 is the wheel only because init adds it first. Before run has initialised, the
        // list is empty and this call throws.
        IndefiniteRotateWheel wheel = (IndefiniteRotateWheel) drawers.get(0);
        wheel.setEnd(true);
    }


    public void run() {
        if (!inited) {
            init();
            inited = true;
        }
        while (runFlag) {
            Canvas c = null;
            try {
                synchronized (surfaceHolder) {
                    while (!ready) surfaceHolder.wait();

                    c = surfaceHolder.lockCanvas(null);
                    if (c != null) {
                        int count = 0;
                        long currentTime = System.currentTimeMillis();
                        for (Drawer drawer : drawers)
                            if (drawer.ready4drawing(currentTime))
                                count++;
                        if (count > 0) {
                            // Clears the whole surface to transparent, so each frame is painted
                            // from scratch by every drawer in list order.
                            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            count = 0;
                            for (Drawer drawer : drawers)
                                if (drawer.draw(c))
                                    count++;
                            if (count == drawers.size()) endOfDraw();
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    // Posting in finally releases the locked canvas even when drawing throws.
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
        // Runs once the run flag drops, freeing each drawer's resources on this thread.
        for (Drawer drawer : drawers)
            drawer.dismiss();
    }

    private void endOfDraw() {
    }

    interface EndListener {
        void ended();
    }
}

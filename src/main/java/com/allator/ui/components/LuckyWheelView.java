/*
 * Hosts the wheel animation in a transparent SurfaceView layered above the window. The renderer
 * thread is created and started when the surface appears, using the angle and ResultReceiver
 * passed to lastAngle, so lastAngle must be called before that. When the renderer reports the end,
 * code 0 is sent with no data. The thread is stopped and joined when the surface is destroyed.
 */
package com.allator.ui.components;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.ResultReceiver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LuckyWheelView extends SurfaceView implements SurfaceHolder.Callback {
    final String TAG = "LuckyWheelView";


    private WheelRenderer renderer;
    private float last;
    private ResultReceiver resultReceiver;

    public LuckyWheelView(Context context) {
        super(context);
        // Z-order on top plus a TRANSPARENT pixel format let the views behind show through the
        // parts of the surface that are not drawn.
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);


    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public LuckyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * The renderer exists only after surfaceCreated, so calling close earlier throws
     * NullPointerException.
     */
    public void close() {
        this.renderer.close();
    }

    public void lastAngle(float last, ResultReceiver resultReceiver) {
        this.last = last;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new renderer is built each time the surface is created, so it uses the angle and
        // receiver stored at that moment.
        this.renderer = new WheelRenderer(getHolder(), getResources(), last, new WheelRenderer.EndListener() {
            @Override
            public void ended() {
                LuckyWheelView.this.resultReceiver.send(0, null);
            }
        });

        this.renderer.setRunning(true);
        this.renderer.start();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.w(TAG, "surfaceDestroyed");


        // The running flag is cleared first, then the thread is interrupted and joined. The loop
        // repeats only if interrupt() or join() throws.
        this.renderer.setRunning(false);
        boolean retry = true;
        while (retry) {
            try {
                this.renderer.interrupt();
                this.renderer.join();
                retry = false;
            } catch (Throwable e) {
                Log.e(TAG, "!!!!!!!!!!!!!!!!");
                e.printStackTrace();
            }
        }
    }
}

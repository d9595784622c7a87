/*
 * Slides a bitmap across the view in 100 steps per pass, about 30 ms apart. It moves left to
 * right, or from the right edge when sign is LEFT. One worker thread, started when the instance is
 * created, advances index_begin while running is true and posts a redraw at each step. onDraw
 * recomputes the step width and remainder from the current width, then draws the bitmap at the
 * offset. start and stop toggle the loop; close ends the thread for good, and detaching calls
 * close.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallalix.ble.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MoveingLigthView extends View {
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    String sign = RIGHT;
    int time = 3000;
    int total = 100;
    /**
     * 3000 ms over 100 steps gives a 30 ms sleep per step, so one pass takes about 3 s.
     */
    int size_time = time/total;
    Paint paint = new Paint();
    int index_begin = 0;
    int size_width;
    /**
     * Outer loop flag. Once close clears it, the worker exits and this instance cannot animate
     * again.
     */
    volatile boolean showing = true;
    volatile boolean running = false;
    int yushu;
    ExecutorService pool = Executors.newFixedThreadPool(1);

    {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (showing){
                    while (running){
                        // Each pass restarts at 0, so passes repeat for as long as running stays
                        // true.
                        index_begin = 0;
                        for (int i = 0;i<total;i++){
                            try {
                                index_begin+=size_width;
                                // The first yushu steps take one extra pixel, so width 1050
                                // gives 50 steps of 11px and 50 of 10px, ending at 1050.
                                if(i < yushu){
                                    index_begin++;
                                }
                                postInvalidate();
                                Thread.sleep(size_time);
                            }catch (Exception e){

                            }
                        }
                    }
                    try {
                        // While stopped, the worker checks every 500 ms, so start may take up to
                        // half a second to show any movement.
                        Thread.sleep(500);
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    public MoveingLigthView(Context context) {
        this(context, null);
    }

    public MoveingLigthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveingLigthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // size_width and yushu are only set here. Until the first draw both are 0, so the worker's
        // steps do not move the bitmap.
        size_width = getWidth()/total;
        yushu = getWidth()%total;
        paint.setDither(true);//防抖处理
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5);
        Bitmap bpm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_light_line);
        if(sign.equals(RIGHT)){
            canvas.drawBitmap(bpm,index_begin,0,paint);
        }else {
            // With LEFT, the offset is measured from the right edge, so the bitmap's left edge
            // travels from x = width toward 0.
            canvas.drawBitmap(bpm,getWidth() - index_begin,0,paint);
        }
    }

    public void start(){
        running = true;
    }
    public void stop(){
        running = false;
    }
    public void close(){
        running = false;
        showing = false;
        pool.shutdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

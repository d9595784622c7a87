/*
 * Text view that counts seconds up toward leng or down toward zero. It shows the count as plain
 * seconds, mm:ss, hh:mm:ss or a custom format string. A worker thread ticks once a second while
 * running is set: it changes now under the instance lock, stops at the bound, and posts setValue
 * to the UI thread. Detaching shuts the worker down, and attaching again starts a fresh one.
 * setLeng and setFormat reset now to leng in DOWN mode, so the direction should be set before
 * calling them.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpDownChronometer extends TextView {
    public static final String FORMAT_SECOUND = "secound";
    public static final String FORMAT_MMSS = "mmss";
    public static final String FORMAT_HHMMSS = "hhmmss";
    public static final String UP = "up";
    public static final String DOWN = "down";
    long leng;
    String sign = UP;
    String format = FORMAT_SECOUND;
    /**
     * Current count in seconds. The worker writes it under the lock; the posted setValue and
     * getNow read it.
     */
    volatile long now = 0;
    boolean showing = true;
    volatile boolean running = false;
    private ExecutorService worker = Executors.newFixedThreadPool(1);
    private Runnable ticker;
    {
        ticker = ()->{
            while (showing && !Thread.currentThread().isInterrupted()){
                while (running && !Thread.currentThread().isInterrupted()){
                    synchronized (UpDownChronometer.this) {
                        if(sign.equals(DOWN)){
                            // Counting down ends the run once now reaches 0, and that 0 is still
                            // displayed by this tick's post.
                            now--;
                            if(now<=0){
                                // stop only clears running. The inner loop still posts this tick's
                                // value and sleeps before it exits.
                                stop();
                            }
                        }else {
                            now++;
                            // Counting up from 0 with leng 5, the fifth tick sets now to 5, stops,
                            // and shows 5.
                            if(now>=leng){
                                stop();
                            }
                        }
                    }
                    post(()->{
                        setValue(now);
                    });
                    try {
                        Thread.sleep(1000);
                    }catch (Exception e){
                        // Restoring the interrupt flag makes both loop conditions fail, which is
                        // how shutdownNow ends the worker.
                        Thread.currentThread().interrupt();
                    }
                }
                try {
                    Thread.sleep(500);
                }catch (Exception e){
                    Thread.currentThread().interrupt();
                }
            }
        };
        worker.execute(ticker);
    }

    public UpDownChronometer(Context context) {
        this(context, null);
    }


    public UpDownChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpDownChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The worker is only shut down after a detach. ticker holds no state of its own, so it can
        // be submitted to the new pool.
        if (worker.isShutdown()) {
            worker = Executors.newFixedThreadPool(1);
            worker.execute(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        worker.shutdownNow();
        super.onDetachedFromWindow();
    }

    public void setValue(long value_second) {
        Date date = new Date(value_second * 1000);
        if (format.equals(FORMAT_HHMMSS)) {
            // For example, 3725 s is shown as 01:02:05.
            this.setText(String.format("%02d:%02d:%02d", value_second / 3600, value_second / 60 % 60, value_second % 60));
            return;
        } else if (format.equals(FORMAT_MMSS)) {
            long tempValue = value_second / 60;
            // tempValue is whole minutes, so this branch starts at 3600 s. For example, 3725 gives
            // tempValue 62 and the text "62:05".
            if (tempValue / 60 > 0) {
                StringBuffer buffer = new StringBuffer();
                if (tempValue > 0) {
                    buffer.append(tempValue);
                    buffer.append(":");

                }
                long secound = value_second % 60;
                if (secound != 0) {
                    buffer.append(secound <= 9 ? "0" + secound : secound);
                } else {
                    buffer.append("00");
                }
                if (buffer.length() > 0) {
                    this.setText(buffer.toString());
                }
                return;
            }
            // Below one hour, minutes and seconds are taken from the value itself.
            this.setText(String.format("%02d:%02d", tempValue, value_second % 60));
            return;
        } else if (format.equals(FORMAT_SECOUND)) {
            this.setText(String.valueOf(value_second));
            return;
        }
        // Any other format gets the Date for value_second after the epoch, once per argument, for
        // date conversions such as %1$tM:%1$tS. Hour fields follow the default time zone.
        this.setText(String.format(format, date, date, date, date, date, date, date));
        return;
    }

    public void start(){
        running = true;
    }
    public void stop(){
        running = false;
    }
    /**
     * Synchronised with the tick, so the reset to 0 cannot land between the worker's change to now
     * and its bound check.
     */
    public synchronized void close(){
        running = false;
        now = 0;
        setText("");
    }

    public long getLeng() {
        return leng;
    }

    public void setLeng(long leng) {
        this.leng = leng;
        if(sign.equals(DOWN)){
            // In DOWN mode, the countdown restarts from the new length.
            now = leng;
        }
    }

    public long getNow() {
        return now;
    }

    public synchronized void setNow(long now) {
        this.now = now;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
        if(sign.equals(DOWN)){
            now = leng;
        }
    }
}

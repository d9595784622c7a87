/*
 * Draws a bar chart with a 00:00–18:00 time axis on a translucent SurfaceView. setDatalist records
 * the values, raises Max to the next multiple of 100 and sets the bar count; surfaceChanged and
 * reload then submit run to a single background thread. run paints a cover rectangle from the top
 * down to a height that shrinks over about 35 frames of 10 ms, revealing the bars. draw locks the
 * canvas, lays bars out evenly across the width after a 40 px left margin, scales them against
 * Max, and adds three gridlines with labels.
 */
package com.ixbelor.shanshanpendi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 绘制X轴时间轴
 */
public class HistogramTimeView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Bar color; colorSign is used for gridlines and labels, colorFloat for the animated cover.
     */
    int color = Color.argb(100, 0, 0, 0);
    int colorSign = Color.argb(70, 0, 0, 0);
    int colorFloat = Color.argb(100, 0xFF, 0xFF, 0xFF);
    /**
     * Width in px of each bar, centred in its slot.
     */
    int columnWidth = 8;
    int underWidth = 20;//文字的下小部分空间
    int leftWidth = 40;//文字的left部分空间
    int total_size;

    /**
     * Max is the scale ceiling used by draw; draw may overwrite it with the plot height.
     */
    Double Max = (double) 0, Mine = (double) 0;
    boolean useAnimation = true;
    /**
     * Set and cleared by the surface callbacks on the UI thread and read by the animation loop on
     * the worker thread.
     */
    private volatile boolean surfaceAlive;

    Paint paint = new Paint();

    private List<Double> datalist = new ArrayList<>();
    /**
     * One worker thread, so repeated run submissions are queued and never overlap.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);


    private SurfaceHolder surfaceHolder;

    public HistogramTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Puts the surface above the window so the translucent format shows whatever is behind.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT); //设置背景半透明
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(1f);
        paint.setTextSize(16f);
    }

    /**
     * ro is the bottom edge in px of the cover rectangle drawn when animation is on.
     */
    public synchronized void draw(float ro) {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) return;
        canvas.drawColor(colorFloat, PorterDuff.Mode.CLEAR);
        try {
            // y is the baseline in px, leaving underWidth below for time labels.
            int y = getHeight() - underWidth, columnWidth_s = 0;
            int restX = 0;
            int columnWidth_total = getWidth() - leftWidth;
            // With no data total_size is 0, so this integer division throws and the catch block
            // draws a fixed empty grid.
            restX = (int) (columnWidth_total % total_size);
            columnWidth_s = (int) (columnWidth_total / total_size);
            // Example: width 520 leaves 480 px for 24 bars, so slots are 20 px, centerX is 6, and
            // bar 0 spans 46 to 54.
            float centerX = (columnWidth_s - columnWidth) / 2.0f;
            float current_Y = 1f;
            // When Max fits in the plot height, bars are drawn at 1 px per unit and Max is lowered
            // to that height; otherwise current_Y is units per pixel.
            if (Max <= y) {
                String Z = y + "";
                Max = Double.parseDouble(Z);
            } else
                current_Y = Max.floatValue() / y;

            paint.setColor(color);
            for (int i = 0; i < total_size; i++) {
                // Bar height is value divided by units per pixel, measured up from the baseline.
                float top = y - datalist.get(i).floatValue() / current_Y;
                float right = i * columnWidth_s + leftWidth + columnWidth + centerX;
                // The leftover pixels from the integer split shift only the first bar, by half the
                // remainder.
                if (i == 0) right += restX / 2.0f;
                float left = i * columnWidth_s + leftWidth + centerX;
                if (i == 0) left += restX / 2.0f;
                canvas.drawRect(left, top, right, y, paint);
            }
            paint.setColor(colorSign);

            //绘制Y轴
            canvas.drawRect(leftWidth, y - 1, getWidth(), y, paint);

            // y/3 is integer division, so gridlines sit at whole pixels; labels show 2/3 and 1/3
            // of the scaled maximum.
            float i = y / 3;
            canvas.drawRect(leftWidth, i - 1, getWidth(), i, paint);
            canvas.drawText(String.format("%.0f", i * 2 * current_Y), 0, i + 5, paint);
            canvas.drawRect(leftWidth, i * 2 - 1, getWidth(), i * 2, paint);
            canvas.drawText(String.format("%.0f", i * 1 * current_Y), 0, i * 2 + 5, paint);
            canvas.drawRect(leftWidth, 14, getWidth(), 15, paint);
            // Top label is the full scale rounded down to a multiple of 100, e.g. 340 shows as
            // 300.
            canvas.drawText(String.format("%.0f", i * 3 * current_Y - (((i * 3 * current_Y) % 100))), 0, 20, paint);

            //绘制X轴
            float times = (columnWidth_total / 4);
            // Quarter-width label positions are pulled left by 4/3 of a slot.
            canvas.drawText("00:00", leftWidth, getHeight(), paint);
            canvas.drawText("06:00", leftWidth + times * 1 - columnWidth_s - columnWidth_s / 3.0f, getHeight(), paint);
            canvas.drawText("12:00", leftWidth + times * 2 - columnWidth_s - columnWidth_s / 3.0f, getHeight(), paint);
            canvas.drawText("18:00", leftWidth + times * 3 - columnWidth_s - columnWidth_s / 3.0f, getHeight(), paint);

            // The cover is painted last so it hides the top of the chart down to ro.
            if (isUseAnimation()) {
                paint.setColor(colorFloat);
                canvas.drawRect(leftWidth, 0, getWidth(), ro, paint);
            }

        } catch (Exception e) {
            // Fallback grid with fixed 100/200/300 labels, reached when draw throws, such as with
            // no data.
            paint.setColor(colorSign);
            canvas.drawRect(leftWidth, getHeight() - underWidth - 1, getWidth(), getHeight() - underWidth, paint);
            float i = (getHeight() - underWidth) / 3;
            canvas.drawRect(leftWidth, i * 2 - 1, getWidth(), i * 2, paint);
            canvas.drawText("100", 0, i * 2 + 5, paint);
            canvas.drawRect(leftWidth, i - 1, getWidth(), i, paint);
            canvas.drawText("200", 0, i + 5, paint);
            canvas.drawRect(leftWidth, 14, getWidth(), 15, paint);
            canvas.drawText("300", 0, 20, paint);

            //绘制X轴
            float times = ((getWidth() - leftWidth) / 4);
            canvas.drawText("00:00", leftWidth, getHeight(), paint);
            canvas.drawText("06:00", leftWidth + times * 1, getHeight(), paint);
            canvas.drawText("12:00", leftWidth + times * 2, getHeight(), paint);
            canvas.drawText("18:00", leftWidth + times * 3, getHeight(), paint);
        }

        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorSign() {
        return colorSign;
    }

    public void setColorSign(int colorSign) {
        this.colorSign = colorSign;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public Double getMax() {
        return Max;
    }

    public void setMax(Double max) {
        Max = max;
    }

    public Double getMine() {
        return Mine;
    }

    public void setMine(Double mine) {
        Mine = mine;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public List<Double> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<Double> datalist) {
        // Max and Mine only widen from their current values; reload zeroes them before
        // recomputing.
        for (int i = 0; i < datalist.size(); i++) {
            Max = Math.max(datalist.get(i), Max);
            Mine = Math.min(datalist.get(i), Mine);
        }
        // Rounds up to the next hundred: 250 becomes 300, but exactly 300 becomes 400.
        Max = Max + (100 - Max % 100);
        total_size = datalist.size();
        this.datalist = datalist;
    }

    public boolean isUseAnimation() {
        return useAnimation;
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public int getColorFloat() {
        return colorFloat;
    }

    public void setColorFloat(int colorFloat) {
        this.colorFloat = colorFloat;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAlive = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each size change queues a fresh draw and animation run.
        fixedThreadPool.execute(this);
    }

    /**
     * Recomputes the scale from the current list and redraws; setting a new list still needs
     * reload or a surface change to be drawn.
     */
    public synchronized void reload() {
        Max = Mine = 0.0;
        total_size = 0;
        setDatalist(datalist);
        fixedThreadPool.execute(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAlive = false;
    }

    @Override
    public void run() {
        // This local Max is the plot height in px and hides the field of the same name.
        int Max = getHeight() - underWidth;
        float xx = Max / 35f;
        float step = Max;

        draw(step);
        // The first frame is drawn fully covered; with no data there is nothing to reveal.
        if (total_size == 0) return;
        // Stops once the cover reaches zero height, the surface is destroyed, or animation is
        // turned off.
        while (useAnimation && surfaceAlive) {
            try {
                Thread.sleep(10);
                step = step - xx;
                draw(step);
                if (step <= 0) {
                    break;
                }
            } catch (Exception e) {
            }
        }

    }
}

/*
 * Fills two rectangles over the full view height, from x 0 to befor_index and from befor_index to
 * default_light_index. The constructor reads the colours and the starting default_light_index from
 * the same styleable that IncreasingColumnView uses. Both positions are public pixel fields with
 * no setters, so a caller that changes them must call invalidate itself for the change to show.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallalix.ble.R;

public class LineView extends View {

    int color_bg = Color.argb(90, 255, 255, 255);
    int color_bg_light = Color.argb(90, 0, 0, 0);
    /**
     * Right edge, in pixels, of the second rectangle.
     */
    public int default_light_index = 0;
    /**
     * Split point between the two rectangles. With befor_index 100 and default_light_index 250,
     * they cover x 0..100 and 100..250.
     */
    public int befor_index = 0;
    Paint paint;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //读取自定义属性值
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.IncreasingColumnViewAttr, defStyle, 0);
        if (a != null && a.getIndexCount() > 0) {
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case R.styleable.IncreasingColumnViewAttr_color_bg:
                        color_bg = a.getColor(attr, color_bg);
                        break;
                    case R.styleable.IncreasingColumnViewAttr_color_bg_light:
                        color_bg_light = a.getColor(attr, color_bg_light);
                        break;
                    case R.styleable.IncreasingColumnViewAttr_default_light_index:
                        default_light_index = a.getInteger(attr, default_light_index);
                        break;
                    default:
                        break;
                }
            }
        }
        a.recycle();
        /***
         * 步骤6 ： 初始化Paint
         ***/
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int maxheight = getHeight();
        paint.setDither(true);//防抖处理
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5);
        paint.setColor(color_bg);
        paint.setColor(color_bg_light);
        // Rectangle edges are in pixels; each field is passed straight in as an x coordinate.
        canvas.drawRect(0,0,befor_index,maxheight,paint);
        canvas.drawRect(befor_index,0,default_light_index,maxheight,paint);
    }

}

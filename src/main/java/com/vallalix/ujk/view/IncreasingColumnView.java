/*
 * Draws a row of total_size columns that grow taller step by step from left to right, each with a
 * base bar below it. The first default_light_index columns and bars are drawn again in a second
 * colour. Colours, column count, gap and the starting highlight count can come from XML
 * attributes, read once in the constructor. up and down move the highlight count by one within
 * 0..total_size and post a redraw, so the view acts as a stepped level meter.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.vallalix.ble.R;

/***
 * 步骤3 ：使用View 自定义IncreasingColumnView
 ***/
public class IncreasingColumnView extends View {

    /**
     * Colour for the columns and bars outside the highlight; the color_bg attribute overrides it.
     */
    int color_bg = Color.argb(90, 255, 255, 255);
    int color_bg_light = Color.argb(90, 0, 0, 0);

    /**
     * Empty gap in pixels at the left of each column's slot. It is read with getInt, so the
     * attribute is a plain integer, not a dimension.
     */
    int split_size = 10;//间隔
    int column_width = 10;//线宽

    public int total_size = 15;//数据总个数
    /**
     * Number of leading columns painted in the light colour. up and down keep it within
     * 0..total_size.
     */
    public int default_light_index = 1;

    Paint paint;

    /***
     * 步骤4 ：注意重写三个构造，因为布局文件和新代码都需要用到自定义View
     ***/
    public IncreasingColumnView(Context context) {
        this(context, null);
    }

    public IncreasingColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncreasingColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //读取自定义属性值
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.IncreasingColumnViewAttr, defStyle, 0);
        // Only the attributes actually set are iterated, so any attribute left unset keeps the
        // field default above.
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
                    case R.styleable.IncreasingColumnViewAttr_column_width:
                        column_width = a.getDimensionPixelSize(a.getIndex(i), (int) TypedValue
                                .applyDimension(
                                        TypedValue.COMPLEX_UNIT_PX, column_width,
                                        getResources().getDisplayMetrics()));
                        break;
                    case R.styleable.IncreasingColumnViewAttr_split_size:
                        split_size = a.getInt(attr, split_size);
                        break;

                    case R.styleable.IncreasingColumnViewAttr_default_light_index:
                        default_light_index = a.getInteger(attr, default_light_index);
                        break;
                    case R.styleable.IncreasingColumnViewAttr_total_size:
                        total_size = a.getInt(attr, total_size);
                        break;
                    default:
                        break;
                }
            }
        }
        // Recycling hands the TypedArray back to the framework; it must not be read after this.
        a.recycle();
        /***
         * 步骤6 ： 初始化Paint
         ***/
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /***
         * 步骤7 ： 准备绘制 线条刻度 之前 3个变量
         ***/
        int i = 0;
        int row_spacing ;
        // The bottom 30 px are kept for the base bars, which are drawn from maxheight+15 to
        // maxheight+30.
        int maxheight = getHeight()-30;
        row_spacing =  getWidth()-total_size;

        /***
         * 步骤8 ： 准备绘制 柱形 前 2个参数
         ***/
        float mstartWidth;	//当前柱形的起点x坐标
        int mstartHeight;	//当前柱形的底部y坐标
        /***
         * 步骤9 ： 变量初始化
         ***/
        float column_space = row_spacing/total_size; //每列宽度
        float column = maxheight/total_size; //每列递增的高度
        /**
         * 步骤10 ： 开始绘制
         */
        paint.setDither(true);//防抖处理
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(column_space);

		/*
		 * 1:绘制暗色背景
		 * */
        paint.setColor(color_bg);
        while (i<total_size)
        {
            mstartWidth =i*column_space;

            mstartHeight =  maxheight;

            // Slot i starts at i*column_space, and its first split_size pixels are left empty.
            // With the numbers above, column 2 spans x 50..60, and its top is at 150-30 = 120.
            canvas.drawRect(mstartWidth+split_size, mstartHeight-column*(i+1), mstartWidth+column_space, mstartHeight, paint);
            i++;
        }


        /***
         * 步骤11 ： i复位，绘制默认亮色部分
         ***/
        i = 0;
        /*
         * 2:绘制默认亮色
         * */
        paint.setColor(color_bg_light);
        // The highlighted columns reuse the background rectangles and are drawn on top of them, so
        // this pass has to come after the background pass.
        while (i<default_light_index)
        {
            mstartWidth =i*column_space;

            mstartHeight =  maxheight;

            canvas.drawRect(mstartWidth+split_size, mstartHeight-column*(i+1), mstartWidth+column_space, mstartHeight, paint);
            i++;
        }
        /*
         * 3:绘制底部暗色线段
         * */
        paint.setColor(color_bg);
        i = 0;
        while (i<total_size)
        {
            float dx = i*column_space;
            // Unlike the columns, base bars fill the whole slot with no gap. Each is a 15 px strip
            // inside the reserved bottom area.
            canvas.drawRect(dx,maxheight+15,dx+column_space,maxheight+30,paint);
            i++;
        }
        /*
         * 4:底部默认显示色 高亮 下边
         * */
        paint.setColor(color_bg_light);
        i = 0;
        while (i<default_light_index)
        {
            float dx = i*column_space;
            canvas.drawRect(dx,maxheight+15,dx+column_space,maxheight+30,paint);
            i++;
        }
    }

    public void up(){
        default_light_index++;
        // The clamp stops the highlight loops from running past the last column.
        default_light_index = default_light_index>=total_size?total_size:default_light_index;
        // postInvalidate may be called from any thread, not only the UI thread.
        postInvalidate();
    }

    public void down(){
        default_light_index--;
        // A floor of 0 means no column is highlighted.
        default_light_index = default_light_index<=0?0:default_light_index;
        postInvalidate();
    }


}

/*
 * Draws a vertical axis at the right edge of the view, with one numeric label for each value in
 * the list. The labels are spaced evenly upward from the bottom of a drawing area that leaves out
 * a fixed bottom margin. setYLables replaces the list and asks for a redraw. onDraw measures each
 * label's text bounds with the text paint, so the text ends just left of a short tick mark. The
 * first label, at the bottom, gets text but no tick.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixbelor.shanshanpendi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class EgLineView extends View {
    /**
     * Replaced as a whole by setYLables. A null or empty list makes onDraw draw nothing.
     */
    private List<Double> yLables;
    private int bottomHeight;
    private Paint yPaintAxis;
    private Paint yPaintTextAxis;
    private final int lineWidth = 3;
    private final int labellenWidth = 10;

    public EgLineView(Context context) {
        super(context);
        init(context);
    }

    public EgLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EgLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    //初始化
    private void init(Context context){
        // Bottom margin, converted from 30 dp to pixels. getRectHeight subtracts it from the view
        // height.
        bottomHeight= AppUtil.dip2px(context, 30);
        //y轴
        yPaintAxis=new Paint();
        yPaintAxis.setColor(Color.BLACK);
        yPaintAxis.setStrokeWidth(lineWidth);

        yPaintTextAxis=new Paint();
        yPaintTextAxis.setColor(Color.BLACK);
        //设置字体大小
        yPaintTextAxis.setTextSize(30);

        yLables=new ArrayList<>();
    }

    public void setYLables(List<Double> yLabels) {
        this.yLables = yLabels;
        invalidate();

    }

    //    重写onDraw方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //没有数据时不绘制
        if (yLables == null || yLables.size() == 0) return;



        //Y轴
        int startX=getWidth()-lineWidth;
        canvas.drawLine(startX,0,startX,getRectHeight(),yPaintAxis);

        //label一个间隔多高
        int yRangeNum = yLables.size();
        // Both operands are int, so the quotient is truncated before it becomes a float. A height
        // of 310 with 4 labels gives a step of 77, placing labels at y 310, 233, 156 and 79, with
        // none at the very top.
        float step = getRectHeight() /(yRangeNum);
        //Y轴上绘制label
        for (int i = 0; i < yRangeNum ; i++) {
            double yLabel = yLables.get(i);
            float startY =getRectHeight() - i * step;

            //Y轴上绘制label文字
            String labelTxt = String.format("%d",(int)yLabel);
            Rect rectLable = getTextRect(labelTxt);

            int labelEndX = startX - labellenWidth;
            // The text starts its own width plus 6 px left of the tick's left end. With startX 997
            // and a text width of 40, labelEndX is 987 and x is 941.
            float x = labelEndX - (rectLable.width() +2+4);
            // The baseline sits half the text height below the tick, which roughly centres the
            // label on it.
            float y = startY + rectLable.height()/2;

            if(i == 0) {
                //画出文字
                canvas.drawText(labelTxt, x, y, yPaintTextAxis);
            } else {
                //绘制label刻度
                canvas.drawLine(labelEndX, startY, startX, startY, yPaintAxis);
                //画出文字
                canvas.drawText(labelTxt, x, y, yPaintTextAxis);
            }
        }
    }

    /**
     * 除去底部高度后的矩形的高
     */
    private int getRectHeight() {
        return getHeight() - bottomHeight;
    }

    private Rect getTextRect(String text) {
        Rect rect=new Rect();
        yPaintTextAxis.getTextBounds(text,0,text.length(),rect);
        return rect;
    }
}

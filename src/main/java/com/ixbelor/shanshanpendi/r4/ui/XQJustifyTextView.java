/*
 * onDraw takes over drawing from TextView: it keeps the line breaks from the TextView's Layout but
 * draws each line itself with the view's paint and current text color. Lines that end a paragraph,
 * the final line and lines under two characters are drawn left-aligned at the left padding; every
 * other line goes through drawJustifiedLine, which draws one character at a time.
 */
package com.ixbelor.shanshanpendi.r4.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的 TextView：除段落最后一行外，每行把剩余宽度平均分到字符之间，使左右两端对齐。
 */
public class XQJustifyTextView extends AppCompatTextView {

    public XQJustifyTextView(Context context) {
        super(context);
    }

    public XQJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XQJustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before layout exists, the default TextView drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Color and drawable state are set on the paint here because the base onDraw, which would
        // normally do it, is skipped.
        paint.drawableState = getDrawableState();

        String text = getText().toString();
        int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float baseline = layout.getLineBaseline(i) + getPaddingTop();
            String line = text.substring(lineStart, lineEnd);
            // A line ending in a newline, or the last line, ends a paragraph and stays
            // left-aligned so its short tail is not stretched across the width.
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, getPaddingLeft(), baseline, paint);
            } else {
                drawJustifiedLine(canvas, line, baseline, viewWidth, paint);
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, String line, float baseline, int viewWidth, TextPaint paint) {
        float lineWidth = paint.measureText(line);
        float gap = (viewWidth - lineWidth) / (line.length() - 1);
        float x = getPaddingLeft();
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
        }
    }
}

package com.zenmerel.crowdfunding.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One cell of a pay password: holds its digit as text but draws only a dot while it has one.
 */
public class MyTextview extends TextView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (length() > 0) {
            dotPaint.setColor(getCurrentTextColor());
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getTextSize() / 3, dotPaint);
        }
    }
}

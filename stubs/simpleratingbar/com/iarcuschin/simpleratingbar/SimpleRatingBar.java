/*
 * Stands in for SimpleRatingBar (com.iarcuschin.simpleratingbar); a small replacement written
 * for this project.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, filled up to the rating (fractions fill part of a star). It only shows the
 * rating: the app always makes it an indicator.
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;

    private float mRating;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    /**
     * Unlike the library, this stub ignores the srb_ XML attributes: it always draws five stars in
     * one fixed amber.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        // Always an indicator: this stand-in takes no touch.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A five-pointed star inside a square of side starSize(), at the origin.
        float r = starSize() / 2f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mStar, mPaint);
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    private float starSize() {
        return Math.min(getWidth() / (float) STARS, getHeight());
    }
}

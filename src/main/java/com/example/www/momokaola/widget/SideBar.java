/*
 * Draws the 27 index letters in equal-height cells and maps a touch back to a cell with the same
 * division, so drawing and hit-testing line up. onTouchEvent keeps the current index in mChoose,
 * reports only changes, and redraws so the chosen letter turns black. The TextView and the
 * listener must both be set before the first touch.
 */
package com.example.www.momokaola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar with the letters A to Z and "#". Touching it reports the letter under the
 * finger and shows it in the given TextView until the finger is lifted.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when no finger is down.
     */
    private int mChoose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.BLACK : Color.GRAY);
            // Centres the baseline in the cell: on a 540 px view each cell is 20 px, so with 12 px
            // text letter 0 is drawn at y = (20 + 12) / 2 = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            mTextDialog.setVisibility(View.GONE);
        } else {
            // Example: y = 110 on a 540 px view gives 110 / 540 * 27 = 5.5, truncated to 5, the
            // letter "F"; a touch past the bottom edge gives 27 or more and is ignored.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Comparing with mChoose makes the listener fire once per letter entered, not on every
            // move event.
            if (index != mChoose && index >= 0 && index < LETTERS.length) {
                mChoose = index;
                mListener.onTouchingLetterChanged(LETTERS[index]);
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

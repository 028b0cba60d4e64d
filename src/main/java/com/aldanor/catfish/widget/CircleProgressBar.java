/*
 * Draws a ring progress indicator: a faint full circle as the track, then a coloured arc that
 * starts at twelve o'clock and sweeps clockwise by the stored progress in degrees, with optional
 * white text centred inside. update stores both values and calls invalidate so onDraw repaints.
 * onDraw rebuilds the oval from the current width and height on every pass, so no size-change
 * callback is needed.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：progress 为 0~360（360 即一圈满），中间可画文字
 */
public class CircleProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private String mText = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts dp to pixels, so the stroke is 3 dp and the text 12 dp; at density 2.0
        // the ring is 6 px wide.
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * density);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void update(int progress, String text) {
        mProgress = progress;
        // Null text is stored as an empty string, so onDraw's length check skips the text instead
        // of failing on null.
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half its width keeps it from
        // being clipped; a 6 px stroke on a 100 px view gives an oval from 3 to 97.
        float half = mRingPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mRingPaint.setColor(Color.parseColor("#33000000"));
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.parseColor("#FF5A3C"));
        // Angle -90 is the top of the circle, and Math.min keeps the sweep at one full turn at
        // most, so a progress of 500 draws the same full ring as 360.
        canvas.drawArc(mOval, -90, Math.min(mProgress, 360), false, mRingPaint);
        if (mText.length() > 0) {
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down to centre the glyphs; with ascent -11 and descent 3, y is height/2 +
            // 4.
            float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
        }
    }
}

/*
 * A LinearLayout that draws its own speech-bubble background: a rounded rectangle in a fixed
 * colour, with a small downward triangle at the bottom centre. The sizes are fixed from the
 * density at construction. The bottom padding grows by the arrow height, so children sit above the
 * arrow.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 气泡背景的容器：圆角矩形，底部中间带一个小尖角
 */
public class BubbleLayout extends LinearLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mArrow;
    private final float mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrow = 5 * density;
        mRadius = 8 * density;
        mPaint.setColor(Color.parseColor("#FF5A3C"));
        // ViewGroups skip onDraw by default; this turns it back on so the bubble is painted.
        setWillNotDraw(false);
        // Adds the arrow height to any padding set in XML, so content does not overlap the tail.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) mArrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // The body excludes the arrow; for example, on a 100 px tall view at density 2 the
        // rectangle is 90 px tall and the tip reaches 100.
        float h = getHeight() - mArrow;
        mPath.reset();
        mRect.set(0, 0, w, h);
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        mPath.moveTo(w / 2 - mArrow, h);
        mPath.lineTo(w / 2, h + mArrow);
        mPath.lineTo(w / 2 + mArrow, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Called after the path is drawn, so anything the parent draws appears on top of the
        // bubble.
        super.onDraw(canvas);
    }
}

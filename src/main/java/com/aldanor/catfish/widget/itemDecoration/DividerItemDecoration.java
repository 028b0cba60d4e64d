/*
 * getItemOffsets reserves mSize pixels after every child, and onDraw paints a bar of the same size
 * into that gap. For LinearLayout.VERTICAL the gap is below each item; for any other value it is
 * to the right. Both methods read the same mSize and mOrientation, so the space that is reserved
 * and the bar that is drawn match.
 */
package com.aldanor.catfish.widget.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：orientation 为 LinearLayout.VERTICAL 时画在每项下方，否则画在右侧
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Raw pixels, not dp, so the default is a one-pixel line at any density.
     */
    private int mSize = 1;

    public DividerItemDecoration(int orientation) {
        mOrientation = orientation;
        mPaint.setColor(Color.LTGRAY);
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayout.VERTICAL) {
            // Only the bottom is offset, and every item gets it, including the last.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children attached right now are visited, so dividers are drawn for on-screen
        // items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayout.VERTICAL) {
                // The bar starts at the child's bottom plus its bottom margin and spans the list's
                // width inside its padding; a bottom of 200, margin 8 and size 2 fill rows 208 to
                // 210.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                // The same rule turned sideways: a right edge of 300, margin 4 and size 2 fill
                // columns 304 to 306, inside the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}

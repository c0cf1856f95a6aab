/*
 * Draws the theme's listDivider drawable between items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves room before every item except the first. onDrawOver
 * paints the divider into that room for each visible child after the first, across the list for
 * vertical lists or down it for horizontal ones.
 */
package com.renrarex.android.eldavo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration2(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        // Null when the theme sets no listDivider, and both methods then do nothing beyond the
        // base class.
        this.divider = array.getDrawable(0);
        array.recycle();
    }

    private int getListOrientation(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            // Any other layout manager, or none, throws here from both getItemOffsets and
            // onDrawOver.
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.divider == null) {
            return;
        }
        // Skips the first item and any view whose position is -1, so no gap appears before the
        // list starts.
        if (parent.getChildPosition(view) < 1) {
            return;
        }
        if (this.getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = this.divider.getIntrinsicHeight();
        } else {
            outRect.left = this.divider.getIntrinsicWidth();
        }
    }

    public void onDrawOver(Canvas c, RecyclerView parent) {
        if (this.divider == null) {
            super.onDrawOver(c, parent);
            return;
        }
        int i;
        int bottom;
        int top;
        int right;
        int left;
        RecyclerView.LayoutParams params;
        int size;
        View view;
        if (this.getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            size = parent.getChildCount();
            // Starts at child 1 because the first visible child gets no divider, and this counts
            // visible children, not adapter positions.
            for (i = 1; i < size; i++) {
                view = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Fills the gap reserved in getItemOffsets, above the child's top margin. For
                // example, top 300, margin 8 and height 2 give 290 to 292.
                bottom = view.getTop() - params.topMargin;
                top = bottom - this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
            return;
        }
        top = parent.getPaddingTop();
        bottom = parent.getHeight() - parent.getPaddingBottom();
        size = parent.getChildCount();
        for (i = 1; i < size; i++) {
            view = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Mirrors the vertical case: left 500, margin 4 and width 2 give a divider from 494 to
            // 496.
            right = view.getLeft() - params.leftMargin;
            left = right - this.divider.getIntrinsicWidth();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }
}

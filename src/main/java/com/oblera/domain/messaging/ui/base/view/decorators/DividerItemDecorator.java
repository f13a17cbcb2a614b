/*
 * Draws a themed divider after each visible item of a linear RecyclerView and reserves room for
 * it. The constructor reads the theme's listDivider drawable and a gap dimension used as an inset
 * at both ends of each divider. getItemOffsets adds space below each item for vertical lists or to
 * its right for horizontal ones. onDraw paints the drawable into that space in the direction set
 * by setOrientation.
 */
package com.oblera.domain.messaging.ui.base.view.decorators;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.domain.messaging.ui.R;

/**
 * Simple item decorator to add a divider in vertical and horizontal lists.
 */
public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;

    /**
     * Holds only HORIZONTAL_LIST or VERTICAL_LIST, as enforced by setOrientation.
     */
    private int mOrientation;

    /**
     * Inset in pixels from both ends of each divider, read once from R.dimen.mc_normal_gap and
     * truncated to int.
     */
    private int padding;

    public DividerItemDecorator(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // Recycled right after reading, since TypedArray instances are pooled and must be
        // returned.
        styledAttributes.recycle();
        setOrientation(orientation);
        final Resources resources = context.getResources();
        padding = (int) resources.getDimension(R.dimen.mc_normal_gap);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Example: in a 1080-pixel-wide list with no padding and a 16-pixel gap, each divider spans x
     * 16 to 1064; a child whose bottom is 200, with bottomMargin 8 and a 2-pixel divider, gets y
     * 208 to 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + padding;
        final int right = parent.getWidth() - parent.getPaddingRight() - padding;

        // Only attached children are visited, so dividers follow the visible items, the last one
        // included.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView
                    .LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop() + padding;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - padding;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView
                    .LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // The reserved size equals the drawable's intrinsic height or width, matching the extent
        // drawn by drawVertical and drawHorizontal.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

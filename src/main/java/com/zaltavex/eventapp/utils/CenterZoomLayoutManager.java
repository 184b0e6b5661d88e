/*
 * Rescales every attached child after each layout pass and each horizontal scroll step, so a
 * card's size follows its distance from the centre while the strip moves. scaleChildren reads the
 * current child positions and writes only scaleX and scaleY.
 */
package com.zaltavex.eventapp.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager that scales each child by its distance from the centre: the
 * centred child at full size, shrinking to SHRINK_AMOUNT smaller towards the edges.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    private static final float SHRINK_AMOUNT = 0.3f;

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scaling runs after super's layout because it reads the child positions that super has
        // just set.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float midpoint = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The distance is capped at midpoint, so scale stays between 0.7 and 1. For example,
            // width 1000 and a child centred at 250 give midpoint 500, distance 250 and scale 1 -
            // 0.3 * 250 / 500 = 0.85.
            float distance = Math.min(midpoint, Math.abs(midpoint - childMidpoint));
            float scale = 1 - SHRINK_AMOUNT * distance / midpoint;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}

/*
 * Gives the strip's first and last cells extra outer padding. Each cell is measured against the
 * strip's width, and half of the leftover space becomes the offset, so scrolling can bring either
 * end cell to the strip's centre.
 */
package com.zaltavex.eventapp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the strip's first and last cells by half the strip's free width, so that each can reach
 * the strip's centre.
 */
public class RecyclerViewCenterFirstItem extends RecyclerView.ItemDecoration {
    public RecyclerViewCenterFirstItem(Context context) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int parentSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The cell is measured here because RecyclerView asks for item offsets before it measures
        // the child itself.
        view.measure(ViewGroup.getChildMeasureSpec(parentSpec, 0, view.getLayoutParams().width), View.MeasureSpec.UNSPECIFIED);
        // For example, a 1080-wide strip and a 200-wide cell give (1080 - 200) / 2 = 440. A cell
        // wider than the strip gets 0. With a single item, both of its sides are padded.
        int offset = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
        if (position == 0) outRect.left = offset;
        if (position == state.getItemCount() - 1) outRect.right = offset;
    }
}

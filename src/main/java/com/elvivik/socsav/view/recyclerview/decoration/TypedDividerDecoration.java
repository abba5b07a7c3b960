/*
 * Item decoration that puts the teal divider drawable beneath only those items whose ViewHolder
 * class was passed to the constructor. getItemOffsets() and onDraw() share isDecoratedView() for
 * that check, so space is reserved and the line drawn for the same items, except that onDraw()
 * skips the last attached child.
 */
package com.elvivik.socsav.view.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.socsav.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TypedDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private final Set<Class<? extends RecyclerView.ViewHolder>> supportedViewTypes;

    @SafeVarargs
    public TypedDividerDecoration(final Context context,
                                  Class<? extends RecyclerView.ViewHolder>... supportedViewTypes) {

        this.divider = ContextCompat.getDrawable(context, R.drawable.teal_list_divider);

        this.supportedViewTypes = new HashSet<>();
        // An empty argument list leaves the set empty, so no item is decorated.
        Collections.addAll(this.supportedViewTypes, supportedViewTypes);
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            boolean validElement = isDecoratedView(child, parent);

            if (validElement) {
                // The last attached child gets no line, though its bottom space is still reserved.
                if (i != childCount - 1) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // Adding translationY keeps the line under an item while it animates; for
                    // example bottom 200, margin 0 and translationY 12.4 put the top at 212.
                    int top = child.getBottom() + layoutParams.bottomMargin
                              + Math.round(child.getTranslationY());
                    int bottom = top + divider
                                     .getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }

        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        boolean validElement = isDecoratedView(view, parent);

        if (validElement) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    private boolean isDecoratedView(final View view, RecyclerView parent) {
        RecyclerView.ViewHolder vh =
            parent.getChildViewHolder(view);

        // Matches the exact runtime class only, since the set compares Class objects by equality;
        // a subclass of a listed holder is not decorated.
        return supportedViewTypes.contains(vh.getClass());
    }
}

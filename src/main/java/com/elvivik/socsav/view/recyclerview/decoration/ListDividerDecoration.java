/*
 * Item decoration that draws the theme's list divider along the bottom edge of every laid-out
 * child of a RecyclerView and reserves matching space beneath each item. The divider drawable is
 * read once from the context's theme, and the constructor fixes orientation to vertical, so the
 * vertical branches are the ones taken.
 */
package com.elvivik.socsav.view.recyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider after each item of a RecyclerView.
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
	public Drawable divider;
	private int orientation;

	public ListDividerDecoration(Context context) {
		final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

		divider = styledAttributes.getDrawable(0);

		// The TypedArray must be recycled once the drawable is read; the Drawable it returned
		// stays usable.
		styledAttributes.recycle();

		orientation = LinearLayoutManager.VERTICAL;
	}

	@Override
	public void onDraw(final Canvas canvas, final RecyclerView parent) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			int childCount = parent.getChildCount();

			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

				// Starts just past the child's bottom margin, inside the gap getItemOffsets()
				// reserved. Example: bottom 300, margin 8 and a divider 2 tall give bounds from
				// 308 to 310.
				int top = child.getBottom() + layoutParams.bottomMargin;
				int bottom = top + divider.getIntrinsicHeight();

				divider.setBounds(left, top, right, bottom);
				divider.draw(canvas);
			}
		} else {
			int top = parent.getPaddingTop();
			int bottom = parent.getHeight() - parent.getPaddingBottom();

			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

				int left = child.getRight() + layoutParams.rightMargin;
				int right = left + divider.getIntrinsicHeight();

				divider.setBounds(left, top, right, bottom);
				divider.draw(canvas);
			}
		}
	}

	@Override
	public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			// Every item, the last one included, gets space at its bottom equal to the divider
			// height.
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}

}

package com.elvivik.socsav.view.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/*
    Measures the children to fit as many columns as the available width allows.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

	private int[] childSizes = new int[2];

	public AutoFitGridLayoutManager(Context context) {
		super(context, 1);
		requestLayout();
	}

	/**
	 * onMeasure below measures the children itself, so RecyclerView takes the custom-measure path,
	 * which brings the state's item count up to the adapter's before calling it.
	 */
	@Override
	public boolean isAutoMeasureEnabled() {
		return false;
	}

	@Override
	public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		super.onMeasure(recycler, state, widthSpec, heightSpec);
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int width = 0, maxWidth = 0;
		int height = 0, rowHeight = 0;
		int availableWidth = widthSize - getPaddingRight() - getPaddingLeft();
		boolean autoMeasure = false;
		for (int i = 0; i < getItemCount(); i++) {

			// UNSPECIFIED mode lets each child report its natural size, unconstrained by the
			// parent.
			int parentWidthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
			int parentHeightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

			View view = recycler.getViewForPosition(i);
			// childSizes carries over between iterations. If no view is returned, the previous
			// child's sizes are counted again.
			int[] m = childSizes;
			if (view != null) {
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
				int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
						getPaddingLeft() + getPaddingRight(), params.width);
				int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
						getPaddingTop() + getPaddingBottom(), params.height);
				view.measure(childWidthSpec, childHeightSpec);
				m[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
				m[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
				recycler.recycleView(view);
			}
			rowHeight = Math.max(rowHeight, childSizes[1]);
			width += childSizes[0];
			// The first time the running width reaches availableWidth, i (at least 1) is passed to setSpanCount() and the
			// row closes. For example, with 300 available and 100-wide children, at i = 2 this
			// gives setSpanCount(2), maxWidth 200, and a new row starting at 100.
			if (!autoMeasure && width >= availableWidth) {
				autoMeasure = true;
				setSpanCount(Math.max(1, i));
				height += rowHeight;
				rowHeight = 0;
				maxWidth = width - childSizes[0];
				width = childSizes[0];
			} else if (autoMeasure && (i + 1) % getSpanCount() == 0) {
				height += rowHeight;
				rowHeight = 0;
				maxWidth = Math.max(maxWidth, width);
				width = 0;
			}
		}


		if (!autoMeasure) {
			// Example: three children totalling 240 give an average of 80, and with 400 available
			// this calls setSpanCount(5).
			int averageWidth = Math.round((float) width / getItemCount());
			// no items or zero-width items leave nothing to fit columns to
			if (averageWidth > 0) {
				setSpanCount(availableWidth / averageWidth);
			}
		}


		if (getItemCount() % getSpanCount() != 0) {
			width = Math.max(maxWidth, width);
			height += rowHeight;
		} else if (getItemCount() > getSpanCount()) {
			width = 0;
		} else {
			height = rowHeight;
		}

		// Only EXACTLY overrides the width; AT_MOST does not clamp it.
		switch (widthMode) {
			case View.MeasureSpec.EXACTLY:
				width = widthSize;
				break;
			default:
				break;
		}

		// UNSPECIFIED adds the top and bottom padding to the height, and EXACTLY uses the spec size. AT_MOST
		// leaves the computed height unclamped.
		switch (heightMode) {
			case View.MeasureSpec.UNSPECIFIED:
				height += getPaddingTop() + getPaddingBottom();
				break;
			case View.MeasureSpec.EXACTLY:
				height = heightSize;
				break;
			default:
				break;
		}

		setMeasuredDimension(width, height);
	}
}

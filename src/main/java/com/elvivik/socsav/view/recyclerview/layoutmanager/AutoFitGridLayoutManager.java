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
		p();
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
		int availableWidth = widthSize - u() - s();
		boolean autoMeasure = false;
		for (int i = 0; i < w(); i++) {

			// UNSPECIFIED mode lets each child report its natural size, unconstrained by the
			// parent.
			int parentWidthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
			int parentHeightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

			View view = recycler.b(i);
			// childSizes carries over between iterations. If no view is returned, the previous
			// child's sizes are counted again.
			int[] m = childSizes;
			if (view != null) {
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
				int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
						s() + u(), params.width);
				int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
						t() + v(), params.height);
				view.measure(childWidthSpec, childHeightSpec);
				m[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
				m[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
				recycler.a(view);
			}
			rowHeight = Math.max(rowHeight, childSizes[1]);
			width += childSizes[0];
			// The first time the running width reaches availableWidth, i is passed to a() and the
			// row closes. For example, with 300 available and 100-wide children, at i = 2 this
			// gives a(2), maxWidth 200, and a new row starting at 100.
			if (!autoMeasure && width >= availableWidth) {
				autoMeasure = true;
				a(i);
				height += rowHeight;
				rowHeight = 0;
				maxWidth = width - childSizes[0];
				width = childSizes[0];
			} else if (autoMeasure && (i + 1) % d() == 0) {
				height += rowHeight;
				rowHeight = 0;
				maxWidth = Math.max(maxWidth, width);
				width = 0;
			}
		}


		if (!autoMeasure) {
			// Example: three children totalling 240 give an average of 80, and with 400 available
			// this calls a(5).
			int averageWidth = Math.round((float) width / w());
			// no items or zero-width items leave nothing to fit columns to
			if (averageWidth > 0) {
				a(availableWidth / averageWidth);
			}
		}


		if (w() % d() != 0) {
			width = Math.max(maxWidth, width);
			height += rowHeight;
		} else if (w() > d()) {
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

		// UNSPECIFIED adds t() and v() to the height, and EXACTLY uses the spec size. AT_MOST
		// leaves the computed height unclamped.
		switch (heightMode) {
			case View.MeasureSpec.UNSPECIFIED:
				height += t() + v();
				break;
			case View.MeasureSpec.EXACTLY:
				height = heightSize;
				break;
			default:
				break;
		}

		g(width, height);
	}
}

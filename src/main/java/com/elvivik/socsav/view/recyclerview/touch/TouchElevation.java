/*
 * ItemTouchUIUtil implementations that render a RecyclerView item while it is dragged or swiped.
 * BaseTouchUi only applies and resets the translation, while ElevatedTouchUi also raises the
 * active item above every other child, keeps its prior elevation in a view tag and restores it in
 * clearView().
 */
package com.elvivik.socsav.view.recyclerview.touch;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

import com.elvivik.socsav.R;

public final class TouchElevation {

	static class BaseTouchUi implements ItemTouchUIUtil {

		/**
		 * Resets the translation applied while the item was touched.
		 */
		@Override public void clearView(final View view) {
			ViewCompat.setTranslationX(view, 0f);
			ViewCompat.setTranslationY(view, 0f);
		}

		/**
		 * Translates the item view by the given {@code dX}, {@code dY}.
		 */
		@Override public void onDraw(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX,
									 final float dY, final int actionState, final boolean isCurrentlyActive) {
			ViewCompat.setTranslationX(view, dX);
			ViewCompat.setTranslationY(view, dY);
		}

		/**
		 * Nothing is drawn above the list and nothing happens on selection; all visual change
		 * comes from onDraw().
		 */
		@Override public void onDrawOver(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX,
										 final float dY, final int actionState, final boolean isCurrentlyActive) {
		}

		@Override public void onSelected(final View view) {
		}

	}

	static final class ElevatedTouchUi extends BaseTouchUi {

		// while active, lifts the view above all other children and remembers its original elevation
		@Override public void onDraw(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX,
									 final float dY, final int actionState, final boolean isCurrentlyActive) {
			if (isCurrentlyActive) {
				// The tag doubles as a flag: once it is set, later frames of the same gesture keep
				// the raised elevation instead of recomputing it.
				Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
				if (originalElevation == null) {
					originalElevation = ViewCompat.getElevation(view);
					// Example: other children at elevations 2 and 4 put the touched item at 5.
					float newElevation = 1f + findMaxElevation(recyclerView, view);
					ViewCompat.setElevation(view, newElevation);
					view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
				}
			}

			super.onDraw(canvas, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
		}

		private float findMaxElevation(RecyclerView recyclerView, View itemView) {
			final int childCount = recyclerView.getChildCount();
			float max = 0;
			for (int i = 0; i < childCount; i++) {
				final View child = recyclerView.getChildAt(i);
				// The touched view is skipped so its own elevation does not count toward the
				// maximum.
				if (child == itemView) {
					continue;
				}
				final float elevation = ViewCompat.getElevation(child);
				if (elevation > max) {
					max = elevation;
				}
			}
			return max;
		}

		@Override public void clearView(final View view) {
			final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
			if (tag != null && tag instanceof Float) {
				ViewCompat.setElevation(view, (Float) tag);
			}
			// Clearing the tag lets the next gesture capture the elevation afresh.
			view.setTag(R.id.item_touch_helper_previous_elevation, null);
			super.clearView(view);
		}

	}

}

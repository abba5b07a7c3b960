/*
 * Forwards a tap on a category row to the adapter's offerListener, passing the Category fixed when
 * this listener was created.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.model.Category;

final class CategoryClickListener implements View.OnClickListener {
	private final CategoriesAdapter adapter;
	private final Category					category;

	public static View.OnClickListener create(CategoriesAdapter adapter, Category category) {
		return new CategoryClickListener(adapter, category);
	}

	private CategoryClickListener(CategoriesAdapter adapter, Category category) {
		this.adapter  = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		// The category is bound at creation, so a row rebound to another category needs a new
		// listener to report it.
		adapter.offerListener.onCategorySelected(category);
	}
}

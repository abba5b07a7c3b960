/*
 * Wraps any View as a RecyclerView holder; the type parameter only limits what the constructor
 * accepts.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TypedViewHolder<T extends View> extends RecyclerView.ViewHolder {
	public TypedViewHolder(T view) {
		super(view);
	}
}

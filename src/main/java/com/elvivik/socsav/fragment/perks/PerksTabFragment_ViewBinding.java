/*
 * Looks up PerksTabFragment's five bound views in the inflated layout and assigns them to its
 * fields; unbind clears the same fields so the fragment drops the old view tree. Each lookup
 * throws when the id is absent or the view has another type, naming the field in the message.
 */
package com.elvivik.socsav.fragment.perks;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class PerksTabFragment_ViewBinding<T extends PerksTabFragment> implements Unbinder {
	protected T target;

	public PerksTabFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rewards_recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		// loadingView is taken as a plain View, so no type check applies.
		target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
		target.errorStub = Utils.findRequiredViewAsType(source, R.id.rewards_load_error, "field 'errorStub'", ViewStub.class);
	}

	@Override
	public final void unbind() {
		T target = this.target;
		// A second unbind throws, since target is set to null at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;
		target.toolbar = null;
		target.title = null;
		target.loadingView = null;
		target.errorStub = null;

		// Nulling target marks this binding as used up.
		this.target = null;
	}
}

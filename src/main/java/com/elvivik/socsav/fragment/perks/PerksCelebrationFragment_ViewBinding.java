/*
 * Binds PerksCelebrationFragment's annotated views from its inflated layout and wires the
 * select-perk click to onSelectPerkClicked; unbind reverses both. Each lookup throws if the id is
 * missing or has the wrong type, naming the field or method in the message.
 */
package com.elvivik.socsav.fragment.perks;

import android.support.v7.widget.Toolbar;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class PerksCelebrationFragment_ViewBinding<T extends PerksCelebrationFragment> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can detach the click listener.
	 */
	private View selectPerkView;

	public PerksCelebrationFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.celebrationView = Utils.findRequiredViewAsType(source, R.id.celebration, "field 'celebrationView'", TextureView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.select_perk, "method 'onSelectPerkClicked'");
		selectPerkView = view;
		// DebouncingOnClickListener forwards to doClick while ignoring rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onSelectPerkClicked();
			}
		});
	}

	@Override
	public final void unbind() {
		T target = this.target;
		// A second unbind throws, because target is nulled at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.celebrationView = null;
		target.toolbar = null;
		target.title = null;

		// Removing the listener stops the view from holding a reference to the target.
		selectPerkView.setOnClickListener(null);
		selectPerkView = null;

		this.target = null;
	}
}

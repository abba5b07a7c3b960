/*
 * Finds the close button and title in PerksWelcomeFragment's layout and assigns them, throwing if
 * either is missing or has the wrong type. unbind nulls both fields and then the target.
 */
package com.elvivik.socsav.fragment.perks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class PerksWelcomeFragment_ViewBinding<T extends PerksWelcomeFragment> implements Unbinder {
	protected T target;

	public PerksWelcomeFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
	}

	@Override
	public final void unbind() {
		T target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.close = null;
		target.title = null;

		this.target = null;
	}
}

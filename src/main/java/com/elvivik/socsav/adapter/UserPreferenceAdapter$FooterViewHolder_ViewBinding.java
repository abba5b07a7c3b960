/*
 * Binds a FooterViewHolder's done button and cancel text from its view, and clears both again on
 * unbind.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public final class UserPreferenceAdapter$FooterViewHolder_ViewBinding implements Unbinder {
	private UserPreferenceAdapter.FooterViewHolder target;

	public UserPreferenceAdapter$FooterViewHolder_ViewBinding(UserPreferenceAdapter.FooterViewHolder target,
																														View						view) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has another type,
		// naming the quoted field in the message.
		target.done   = Utils.findRequiredViewAsType(view, R.id.done, "field 'done'", Button.class);
		target.cancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'cancel'", TextView.class);
	}

	@Override
	public final void unbind() {
		UserPreferenceAdapter.FooterViewHolder target = this.target;

		// A second unbind throws, because the first one clears target at its end.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

		target.done   = null;
		target.cancel = null;
		this.target   = null;
	}
}

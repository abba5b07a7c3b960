/*
 * Fills the four views of a UserPreferenceViewHolder by id when the binding is built. On unbind it
 * nulls those views and its own target, so each binding object can be unbound only once.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public final class UserPreferenceAdapter$UserPreferenceViewHolder_ViewBinding implements Unbinder {
	private UserPreferenceAdapter.UserPreferenceViewHolder target;

	public UserPreferenceAdapter$UserPreferenceViewHolder_ViewBinding(UserPreferenceAdapter.UserPreferenceViewHolder target,
																																		View 							view) {
		this.target = target;

		// Each lookup fails at once, with the quoted field name, if the layout lacks the id or
		// holds a different view type there.
		target.image 					 = Utils.findRequiredViewAsType(view, R.id.preference_image, "field 'image'", ImageView.class);
		target.checkmarkImage  = Utils.findRequiredViewAsType(view, R.id.preference_checkmark_image,
				"field 'checkmarkImage'", ImageView.class);
		target.selectedImage  = Utils.findRequiredViewAsType(view, R.id.preference_image_selected,
				"field 'selectedImage'", ImageView.class);
		target.name 					 = Utils.findRequiredViewAsType(view, R.id.preference_name, "field 'name'", TextView.class);
	}

	@Override
	public final void unbind() {
		UserPreferenceAdapter.UserPreferenceViewHolder target = this.target;

		// Unbinding twice throws, because the first call leaves target null.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

		target.image 					= null;
		target.checkmarkImage = null;
		target.selectedImage  = null;
		target.name 					= null;
		this.target 					= null;
	}
}

/*
 * Fills the holder's three view fields from the row view, failing with the field's name if a view
 * is missing or has the wrong type. unbind sets them back to null. No listeners are set, so unbind
 * has nothing to detach. A second unbind throws because target is already null.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class SuggestionViewHolder_ViewBinding<T extends SuggestionViewHolder> implements Unbinder {
    protected T target;

    public SuggestionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.suggestionText = Utils.castView(Utils.findRequiredView(source, R.id.suggestion_text, "field 'suggestionText'"), R.id.suggestion_text, "field 'suggestionText'", TextView.class);
        target.typeIcon = Utils.castView(Utils.findRequiredView(source, R.id.suggestion_type_icon, "field 'typeIcon'"), R.id.suggestion_type_icon, "field 'typeIcon'", ImageView.class);
        // The container stays a plain View, so only its presence is checked, not its type.
        target.container = Utils.findRequiredView(source, R.id.suggestion_container, "field 'container'");
    }

    @Override
    public final void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            t.suggestionText = null;
            t.typeIcon = null;
            t.container = null;
            target = null;
        }
    }
}

/*
 * Sets a help view holder's question and answer fields from their views in the source view, and
 * nulls them on unbind. Both ids must be in the layout, or findRequiredViewAsType throws.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class HelpCenterViewHolder_ViewBinding<T extends HelpCenterViewHolder> implements Unbinder {
    protected T target;

    public HelpCenterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.question = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
        target.answer = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.question = null;
        target.answer = null;

        // Clearing target marks the binding spent, so calling unbind again throws.
        this.target = null;
    }
}

/*
 * Binds HistoryItemViewHolder's date, message and desc fields to their views by id. unbind nulls
 * those fields and drops the target, so a binding can be cleared only once.
 */
package com.elvivik.socsav.adapter.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class HistoryAdapter$HistoryItemViewHolder_ViewBinding<T extends HistoryAdapter.HistoryItemViewHolder>
        implements Unbinder {
    protected T target;

    public HistoryAdapter$HistoryItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.history_date, "field 'date'", TextView.class);
        // The message field is bound to the history_name view, the same id used in the holder's
        // annotation.
        target.message = Utils.findRequiredViewAsType(source, R.id.history_name, "field 'message'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.history_desc, "field 'desc'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.date = null;
        target.message = null;
        target.desc = null;

        this.target = null;
    }
}

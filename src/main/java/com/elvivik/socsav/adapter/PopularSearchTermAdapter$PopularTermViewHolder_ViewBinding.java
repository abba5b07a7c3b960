/*
 * Sets a popular-term row's popularTermTextView from the popular_term view in the source view, and
 * nulls it on unbind. The constructor throws if that view is absent.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class PopularSearchTermAdapter$PopularTermViewHolder_ViewBinding<T extends PopularSearchTermAdapter.PopularTermViewHolder>
    implements Unbinder {
    protected T target;

    public PopularSearchTermAdapter$PopularTermViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.popularTermTextView = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.popular_term, "field 'popularTermTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.popularTermTextView = null;

        // After this, a repeated unbind throws IllegalStateException.
        this.target = null;
    }
}

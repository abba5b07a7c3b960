/*
 * Connects AccountMergeFragment's five view fields to the inflated layout. The constructor looks
 * up each id in the source view, checks its type and assigns it to the fragment, and unbind sets
 * the same fields back to null. The binding keeps the fragment as its target until unbind clears
 * it.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class AccountMergeFragment_ViewBinding<T extends AccountMergeFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup uses ButterKnife's required-view helper, which fails with the quoted field name
     * if the id is missing from the layout.
     */
    public AccountMergeFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mainProgress = Utils.findRequiredViewAsType(source, R.id.merge_progress, "field 'mainProgress'", ProgressBar.class);
        target.activeAccountsLayout = Utils.findRequiredViewAsType(source, R.id.active_accounts_holder, "field 'activeAccountsLayout'", LinearLayout.class);
        target.preferredEmail = Utils.findRequiredViewAsType(source, R.id.preferred_email, "field 'preferredEmail'", TextView.class);
    }

    @Override
    public final void unbind() {
        // A second call finds target null and throws, so each binding can be unbound only once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.toolbar = null;
        target.title = null;
        target.mainProgress = null;
        target.activeAccountsLayout = null;
        target.preferredEmail = null;
        this.target = null;
    }
}

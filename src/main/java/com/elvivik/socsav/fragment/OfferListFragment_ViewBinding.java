/*
 * Finds the fragment's views by id, assigns them to its fields, and routes spinner selections to
 * onSortItemSelected. unbind clears every field and the listener, and may be called only once.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

public class OfferListFragment_ViewBinding<T extends OfferListFragment> implements Unbinder {
    public OfferListFragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.offerList = Utils.findRequiredViewAsType(view, R.id.offer_list, "field 'offerList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingView'", ProgressBar.class);
        target.loggedOutStub = Utils.findRequiredViewAsType(view, R.id.offers_logged_out_message, "field 'loggedOutStub'", ViewStub.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ScrollProxySwipeRefreshLayout.class);
        target.offerCount = Utils.findRequiredViewAsType(view, R.id.offer_count, "field 'offerCount'", TextView.class);
        // Kept as a plain View so the listener can be set now and detached in unbind after the
        // typed field is nulled.
        View spinnerView = Utils.findRequiredView(view, R.id.sort_spinner, "field 'sortSpinner' and method 'onSortItemSelected'");
        target.sortSpinner = Utils.castView(spinnerView, R.id.sort_spinner, "field 'sortSpinner'", Spinner.class);
        sortSpinnerView = spinnerView;
        ((AdapterView<?>) spinnerView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(final AdapterView<?> adapterView, final View itemView, final int position, final long id) {
                target.onSortItemSelected(adapterView, itemView, position, id);
            }

            @Override
            public final void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
        target.listHeader = Utils.findRequiredView(view, R.id.list_header, "field 'listHeader'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.offerList = null;
        target.loadingView = null;
        target.loggedOutStub = null;
        target.swipeRefreshLayout = null;
        target.offerCount = null;
        target.sortSpinner = null;
        target.listHeader = null;

        ((AdapterView<?>) sortSpinnerView).setOnItemSelectedListener(null);
        sortSpinnerView = null;

        this.target = null;
    }

    private View sortSpinnerView;
    public T target;
}

/*
 * Click handler that builds a map deep link from the relative URI "/map" when tapped. It posts
 * that link, wrapped in an ApiCallHolder, on the owning dashboard fragment's event bus, so any
 * subscriber to that holder type handles the navigation.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.net.Uri;
import android.view.View;

import com.elvivik.socsav.wrappers.ApiCallHolder;
import com.elvivik.socsav.deeplink.MapDeepLink;

final class DashboardMapClickListener implements View.OnClickListener {

    private final DashboardTabFragment fragment;

    private DashboardMapClickListener(DashboardTabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DashboardTabFragment fragment) {
        return new DashboardMapClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        Uri mapUri = Uri.parse("/map").buildUpon().build();
        MapDeepLink deeplink = new MapDeepLink(mapUri);
        fragment.eventBus.post(new ApiCallHolder(deeplink));
    }
}

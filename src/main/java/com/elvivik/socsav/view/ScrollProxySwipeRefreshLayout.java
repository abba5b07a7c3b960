/*
 * Lets an outside object decide whether the content can still scroll up, which controls when the
 * pull-to-refresh gesture may begin.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout that delegates #canChildScrollUp to a ScrollProxy
 */
public class ScrollProxySwipeRefreshLayout extends SwipeRefreshLayout {

    private ScrollProxy scrollProxy;

    public ScrollProxySwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean canChildScrollUp() {
        // With a proxy set, its answer alone decides: true means the content can still scroll up,
        // so the gesture does not start a refresh.
        return scrollProxy == null ? super.canChildScrollUp() : scrollProxy.canScrollUp();
    }


    /**
     * Passing null falls back to the parent's own check of its child.
     */
    public void setScrollProxy(final ScrollProxy scrollProxy) {
        this.scrollProxy = scrollProxy;
    }


    public interface ScrollProxy {

        boolean canScrollUp();

    }

}

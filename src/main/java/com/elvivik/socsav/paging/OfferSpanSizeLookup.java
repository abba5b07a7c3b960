/*
 * Gives each grid position the column span stored on the matching OfferList, and returns 0 when no
 * list is set or the position lies past its end.
 */
package com.elvivik.socsav.paging;

import android.support.v7.widget.GridLayoutManager;

import com.elvivik.socsav.model.OfferList;

import java.util.List;

public final class OfferSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public List<OfferList> offers;

    @Override
    public final int getSpanSize(final int position) {
        if (offers != null && position < offers.size()) {
            return offers.get(position).imageColumnSize;
        } else {
            return 0;
        }
    }
}

/*
 * Holds the offer list as OfferListItem wrappers, plus anchorIndex, the last position known to
 * hold an item with status 0. setOffers starts a fresh list and appends. replaceOffers and
 * setOffer overwrite existing slots and then adjust the anchor, and clear empties both. Positions
 * passed to replaceOffers or setOffer must already exist, because List.set throws
 * IndexOutOfBoundsException otherwise. setOffer with a null offer stores a no-argument item and
 * moves the anchor up to that position if it lies beyond the anchor.
 */
package com.elvivik.socsav.adapter.offers;

import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.List;

public final class OfferListStore {

     // holds all the items
    public ArrayList<OfferListItem> items = new ArrayList<>();

    // last position known to hold an item of status 0, -1 if none
    public int anchorIndex = -1;

    public final void setOffers(List<Offer> offers) {
        // The new list is presized to the offer count. The anchor is reset so it cannot point into
        // the discarded list.
        items = new ArrayList<>(offers.size());
        anchorIndex = -1;
        appendOffers(offers);
    }

    public final void appendOffers(List<Offer> offers) {
        if(offers.size() == 0) {
            return;
        }
        for (Offer offer : offers) {
            items.add(new OfferListItem(offer));
        }
    }

    public final void replaceOffers(int startPos, List<Offer> offers) {
        if(offers.size() == 0) {
            return;
        }
        for (int i = 0, size = offers.size(); i < size; i++) {
            items.set(startPos + i, new OfferListItem(offers.get(i)));
        }
        // Only an anchor at or after startPos can have been overwritten. Passing anchorIndex + 1
        // as the exclusive bound makes the search include the anchor slot itself. Example: anchor
        // 5, startPos 3 → refreshAnchor(6) checks 5, 4, 3, and so on.
        if(startPos <= anchorIndex) {
            refreshAnchor(anchorIndex + 1);
        }
    }

    public final void setOffer(int position, Offer offer) {
        if(offer == null) {
            items.set(position, new OfferListItem());
            if(position > anchorIndex) {
                anchorIndex = position;
            }
        } else {
            items.set(position, new OfferListItem(offer));
            // The anchor slot now holds a real offer. refreshAnchor(position) scans from position
            // - 1 downward, so the replaced slot itself is not checked again.
            if(position == anchorIndex) {
                refreshAnchor(position);
            }
        }
    }

    public final OfferListItem getItem(int index) {
        return items.get(index);
    }

    public final void clear() {
        items.clear();
        anchorIndex = -1;
    }

    /**
     * referenceAnchor is an exclusive upper bound, and the scan runs from high to low. Example:
     * referenceAnchor 3 checks 2, 1, 0 and sets -1 if none of them has status 0.
     */
    private void refreshAnchor(int referenceAnchor) {
        for (int i = referenceAnchor - 1; i >= 0; i--) {
            if(items.get(i).status == 0) {
                anchorIndex = i; // closest preceding index with status 0
                return;
            }
        }
        // no such item before referenceAnchor
        anchorIndex = -1;
    }
}

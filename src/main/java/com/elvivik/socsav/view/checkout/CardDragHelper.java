/*
 * Computes the vertical range each card in a CheckoutCardGroup may occupy and moves cards by
 * translation within that range. getCardRect builds a card's allowed top from the group's first
 * child plus the collapsed heights of the visible cards before it. It caches the result per child
 * index until the group replaces rectCache on its next layout. moveCard limits the requested
 * offset to that range, then moves the neighbouring visible cards it overlaps by the same offset
 * and invalidates the band between the card and the next one.
 */
package com.elvivik.socsav.view.checkout;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

public final class CardDragHelper {
    /**
     * Keyed by child index. The group assigns a fresh array at the start of every layout, so
     * cached rects never outlive the positions they were computed from.
     */
    SparseArray<Rect> rectCache;
    /**
     * Reused by every moveCard call for the region passed to group.invalidate.
     */
    private Rect invalidRect;
    final CheckoutCardGroup group;

    public CardDragHelper(final CheckoutCardGroup group) {
        this.group = group;
        rectCache = new SparseArray<>(group.getChildCount());
        invalidRect = new Rect();
    }

    final Rect getCardRect(final CheckoutCard card) {
        final int childIndex = group.indexOfChild(card);
        if (childIndex == -1) {
            throw new IllegalArgumentException("View is not a child of this CheckoutCardGroup");
        }

        final Rect rect;
        if (rectCache.get(childIndex) != null) {
            rect = rectCache.get(childIndex);
        } else {
            rect = new Rect();
            // For a later card, the top is the first child's top plus the collapsed height of each
            // visible card before it. For example, a first top of 0 and two visible cards of
            // collapsed height 100 before index 2 give a top of 200; gone or invisible cards add
            // nothing.
            if (childIndex == 0) {
                rect.top = card.getTop();
            } else {
                rect.top = group.getChildAt(0).getTop();
                for (int i = 0; i < childIndex; i++) {
                    CheckoutCard child = ((CheckoutCard) group.getChildAt(i));
                    if (child.getVisibility() == View.VISIBLE) {
                        rect.top += child.getCollapsedHeight();
                    }
                }
            }
            // The first card gets a zero-height range at its own top, so moveCard leaves it at
            // translation 0 whenever its collapsed height is positive.
            if (childIndex == 0) {
                rect.bottom = card.getTop();
            } else if (childIndex != group.getChildCount() - 1) {
                // A middle card may reach down to the laid-out top of the next visible card. If no
                // later card is visible, or for the last card, it may only reach its own collapsed
                // strip.
                CheckoutCard later = group.getNextVisibleCard(childIndex);
                if (later != null) {
                    rect.bottom = later.getTop();
                } else {
                    rect.bottom = card.getTop() + card.getCollapsedHeight();
                }

            } else {
                rect.bottom = card.getTop() + card.getCollapsedHeight();
            }
            rectCache.put(childIndex, rect);
        }
        return rect;
    }

    final void moveCard(final CheckoutCard card, final float y) {
        if (card.getVisibility() == View.VISIBLE) {
            float resultingY = y;
            final Rect cardRect = getCardRect(card);

            // An offset that would lift the card above the range lands it exactly on the range
            // top. An offset that would push its collapsed strip below the range resets the
            // translation to 0 rather than stopping at the limit.
            if (card.getTop() + y < cardRect.top) {
                // Don't allow position of card to be above the allowable top rect
                resultingY = cardRect.top - card.getTop();
            } else if (card.getTop() + card.getCollapsedHeight() + y > cardRect.bottom) {
                // Don't allow the position of card to put its bottom outside of the allowable rect
                resultingY = 0;
            }
            card.setTranslationY(resultingY);

            final int index = group.indexOfChild(card);
            final float movedYPost = card.getY();

            // Only cards after the first push their neighbours and invalidate; the first card is
            // only translated.
            if (index > 0) {
                invalidRect.left = group.getLeft();
                invalidRect.right = group.getRight();
                invalidRect.top = (int) movedYPost;
                // after holds the previous visible card; it is moved by the same offset when this
                // card's new y rises into its collapsed strip.
                final CheckoutCard after = group.getPreviousVisibleCard(index);
                if (after != null && (movedYPost < after.getY() + after.getCollapsedHeight())) {
                    // Overlapped ourselves, drag the card before us up as well
                    moveCard(after, resultingY);
                }

                // before holds the next visible card. Its y also sets the bottom of the
                // invalidated band, or the group's bottom is used when no card follows.
                final CheckoutCard before = group.getNextVisibleCard(index);
                if (before != null) {
                    if ((movedYPost + card.getCollapsedHeight()) > before.getY()) {
                        // The dragged view hit the card below it, push it down as well
                        moveCard(before, resultingY);
                    }
                    invalidRect.bottom = (int) before.getY();
                } else {
                    invalidRect.bottom = group.getBottom();
                }
                group.invalidate(invalidRect);
            }
        }
    }
}

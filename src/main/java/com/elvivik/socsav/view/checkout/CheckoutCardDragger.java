/*
 * Moves a dragged checkout card with the finger and, on release, chooses which card ends up
 * expanded or settled. drag() sets the card's translation from how far the tracked pointer has
 * moved since the gesture began, and endDrag() weighs the drag direction and the card's position
 * against the centre of its slot. Both need activePointerId, initialTouchY, initialTranslationY
 * and draggedCard set for the gesture, and endDrag() clears them.
 */
package com.elvivik.socsav.view.checkout;

import android.graphics.Rect;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elvivik.socsav.view.transition.TranslationTransition;

public final class CheckoutCardDragger {

    final CheckoutCardGroup group;
    private final CardDragHelper controller;
    final ViewConfiguration viewConfiguration;

    /**
     * Holds INVALID_POINTER_ID between gestures, so findPointerIndex() returns a negative index
     * and both methods ignore the event.
     */
    int activePointerId;
    float initialTouchY;
    float initialTranslationY;
    boolean isDragging;

    CheckoutCard draggedCard;

    public CheckoutCardDragger(CheckoutCardGroup group, CardDragHelper controller) {
        this.group = group;
        this.controller = controller;
        this.viewConfiguration = ViewConfiguration.get(group.getContext());
        activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    void drag(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex >= 0 && draggedCard != null) {
            float y = event.getY(pointerIndex);
            float dy = y - initialTouchY;

            // Example: the touch began at y 200 with translation 40; at y 150, dy is -50 and the
            // card moves to translation -10.
            float cardTranslationY = initialTranslationY + dy;
            controller.moveCard(draggedCard, cardTranslationY);
        }
    }

    void endDrag(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex >= 0) {
            float y = event.getY(pointerIndex);
            float dy = y - initialTouchY;

            CheckoutCard card = draggedCard;
            Rect bounds = controller.getCardRect(card);
            int cardIndex = controller.group.indexOfChild(card);
            float cardY = card.getTop() + card.getTranslationY();
            float boundsCenter = (bounds.bottom + bounds.top) / 2.0F;
            // settle depending on the drag direction and on which side of the center the card was released
            if (dy < 0.0F) {
                // Dragged up but released at or below the centre: animate back, zeroing the card
                // just after the expanded one when it lies above the dragged card and is visible,
                // otherwise the dragged card itself.
                if (!(cardY < boundsCenter)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        TransitionManager.beginDelayedTransition(controller.group, new TranslationTransition());
                    }
                    int expandedCardIndex = controller.group.getExpandedCardIndex();
                    controller.moveCard(expandedCardIndex + 1 < cardIndex
                            && controller.group.getChildAt(expandedCardIndex + 1).getVisibility() == View.VISIBLE
                            ? (CheckoutCard) controller.group.getChildAt(expandedCardIndex + 1) : card, 0.0F);
                } else {
                    controller.group.setExpandedCard(card);
                }
            } else if (cardY > boundsCenter) {
                CheckoutCard previousVisibleCard = controller.group.getPreviousVisibleCard(cardIndex);
                if (previousVisibleCard != null) {
                    controller.group.setExpandedCard(previousVisibleCard);
                }
            } else {
                controller.group.setExpandedCard(card);
            }
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            isDragging = false;
            draggedCard = null;
        }
    }
}

/*
 * Switches a screen between loading, offline, content, empty and dismissed presentations by
 * showing or hiding up to three views, skipping any that are null. The constructor hooks a retry
 * click onto the container's content_unavailable child, or onto the container itself when that
 * child is absent, and then puts the views into the loading state. Subclasses supply onRetry,
 * which runs on each such click, and callers drive the display through setState with one of the
 * LoadingState constants.
 */
package com.elvivik.socsav.loading;

import android.view.View;

import com.elvivik.socsav.R;

public abstract class LoadingController {
    public final View containerView;
    public final View contentView;
    public final View emptyView;

    /**
     * Whichever view receives the retry click shares this one listener, so a click on either
     * target ends in the same onRetry call.
     */
    @SuppressWarnings("MagicNumber")
    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
            onRetry();
        }
    };

    /**
     * Holds the last state that setState accepted; a rejected value leaves it unchanged.
     */
    private int currentState;

    public LoadingController(final View contentView, final View containerView) {
        this.contentView = contentView;
        // emptyView is fixed to null here, so every setEmptyVisible call reaches setViewVisibility
        // with null and is skipped.
        this.emptyView = null;
        this.containerView = containerView;

        if (containerView != null) {
            final View contentUnavailableView = containerView.findViewById(R.id.content_unavailable);
            if (contentUnavailableView != null) {
                contentUnavailableView.setOnClickListener(retryListener);
            } else {
                containerView.setOnClickListener(retryListener);
            }
        }

        setState(LoadingState.STATE_LOADING);
    }

    public abstract void onRetry();

    public final void setState(final int state) {
        // An integer outside the five LoadingState constants is ignored, so neither the stored
        // state nor any view changes.
        if (isValidState(state)) {
            currentState = state;
            switch (state) {
                case LoadingState.STATE_LOADING:
                    setContentVisible(false);
                    setContainerVisible(false);
                    setEmptyVisible(true);
                    break;
                case LoadingState.STATE_OFFLINE:
                    setContentVisible(false);
                    setEmptyVisible(false);
                    setContainerVisible(false);
                    break;
                case LoadingState.STATE_CONTENT:
                    // Only contentView is touched in this case; the container and empty views keep
                    // whatever visibility the previous state left them with.
                    setContentVisible(false);
                    break;
                case LoadingState.STATE_EMPTY:
                    setContainerVisible(false);
                    setEmptyVisible(false);
                    setContentVisible(true);
                    break;
                case LoadingState.STATE_DISMISSED:
                    // when dismissed, just leave container showing
                    setContentVisible(false);
                    setEmptyVisible(false);
                    setContainerVisible(true);
                    break;
                default:
                    break;
            }
        }
    }

    private static boolean isValidState(final int state) {
        return state == LoadingState.STATE_EMPTY || state == LoadingState.STATE_OFFLINE
                || state == LoadingState.STATE_LOADING || state == LoadingState.STATE_DISMISSED
                || state == LoadingState.STATE_CONTENT;
    }

    private void setContentVisible(final boolean visible) {
        setViewVisibility(contentView, visible ? View.VISIBLE : View.GONE);
    }

    private void setEmptyVisible(final boolean visible) {
        setViewVisibility(emptyView, visible ? View.VISIBLE : View.GONE);
    }

    private void setContainerVisible(final boolean visible) {
        setViewVisibility(containerView, visible ? View.VISIBLE : View.GONE);
    }

    private static void setViewVisibility(final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static final class LoadingState {
        public static final int STATE_CONTENT = 1;
        public static final int STATE_EMPTY = 2;
        public static final int STATE_OFFLINE = 3;
        public static final int STATE_LOADING = 4;
        public static final int STATE_DISMISSED = 5;
        /**
         * Keeps the five constants in declaration order for values(); isValidState checks the same
         * five separately, so a new state must be added in both places.
         */
        private static final int[] ALL_STATES =
                {STATE_CONTENT, STATE_EMPTY, STATE_OFFLINE, STATE_LOADING, STATE_DISMISSED};

        // returns a copy of all states, in declaration order
        public static int[] values() {
            return ALL_STATES.clone();
        }

        protected LoadingState() {

        }
    }
}

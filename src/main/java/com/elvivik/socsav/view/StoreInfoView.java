/*
 * Shows the nearest store's name, hours and distance in a panel whose default CoordinatorLayout
 * behavior is StoreInfoViewBehavior. Clicking the collapsed container flips that behavior's state,
 * and the store-map button passes clicks on to a listener set from outside. The view must sit
 * directly in a CoordinatorLayout with that behavior, or a click on the collapsed container
 * throws.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.location.store.NearestStoreInfo;
import com.elvivik.socsav.view.behavior.StoreInfoViewBehavior;

/**
 * CoordinatorLayout uses this behavior for the view when the layout names none.
 */
@CoordinatorLayout.DefaultBehavior(StoreInfoViewBehavior.class)
public class StoreInfoView extends RelativeLayout {

    @BindView(R.id.collapsed_container)
    View collapsedContainer;

    @BindView(R.id.store_distance)
    TextView distanceView;

    @BindView(R.id.store_hours)
    TextView hoursView;

    @BindView(R.id.store_name)
    TextView nameView;

    private OnClickListener storeMapClickListener;

    public StoreInfoView(final Context context) {
        this(context, null);
    }


    public StoreInfoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StoreInfoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_store_info, this);
        ButterKnife.bind(this);
    }


    /**
     * Right margin plus container width plus left padding; for example, 16 + 200 + 8 gives 224 px.
     * The width is zero until layout, and the cast needs margin layout params.
     */
    public int getCollapsedWidth() {
        final MarginLayoutParams layoutParams = (MarginLayoutParams) collapsedContainer.getLayoutParams();
        return layoutParams.rightMargin + collapsedContainer.getWidth() + getPaddingLeft();
    }


    public void bindStore(final NearestStoreInfo nearestStore) {
        final Context context = getContext();

        // -1 means the distance is unknown
        final double distance = nearestStore.getDistance();
        if (distance != -1) {
            // The same distance value is formatted into both the visible text and the spoken
            // description.
            distanceView.setText(context.getString(R.string.store_info_distance, distance));
            distanceView.setContentDescription(context.getString(R.string.store_info_distance_description, distance));
            distanceView.setVisibility(VISIBLE);
        } else {
            distanceView.setVisibility(GONE);
        }

        nameView.setText(nearestStore.store.name);
        hoursView.setText(nearestStore.getHours(getContext()));
    }


    /**
     * Holds one listener; while it is null, map button clicks do nothing.
     */
    public void setStoreMapClickListener(final OnClickListener listener) {
        this.storeMapClickListener = listener;
    }


    @OnClick
    public void onCollapsedContainerClicked() {
        final StoreInfoViewBehavior behavior = getStoreInfoViewBehavior();
        // Any state other than 3 or 2 is left unchanged.
        final int state = behavior.state;
        // toggles the behavior between its states 3 and 2
        if (state == 3) {
            behavior.setState(2);
        } else if (state == 2) {
            behavior.setState(3);
        }
    }


    @OnClick
    public void onStoreMapButtonClicked(final View button) {
        if (storeMapClickListener != null) {
            storeMapClickListener.onClick(button);
        }
    }


    /**
     * Throws IllegalArgumentException when the view is not in a CoordinatorLayout, or when its
     * behavior is not a StoreInfoViewBehavior.
     */
    private StoreInfoViewBehavior getStoreInfoViewBehavior() {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of a CoordinatorLayout");
        }

        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof StoreInfoViewBehavior)) {
            throw new IllegalArgumentException("The view is not associated with a StoreInfoViewBehavior");
        }

        return (StoreInfoViewBehavior) behavior;
    }

}

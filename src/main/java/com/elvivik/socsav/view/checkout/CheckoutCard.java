/*
 * Builds one checkout card by inflating a header and a paged content area into a vertical
 * LinearLayout, then styles it from the CheckoutCard attributes. ButterKnife binds the child views
 * before the attributes are read, and the required pager id then replaces the inflated pager's id.
 * A DataSetObserver on the current adapter keeps the page indicator's count in step with the
 * pager, and a page listener keeps its selected page in step. Header clicks go to an optional
 * listener with the card itself as the argument. An accessibility delegate labels the header's
 * click action with a text the owning group sets.
 */
package com.elvivik.socsav.view.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ViewPagerIndicator;

/**
 * Custom View to define a CheckoutCard: a header with an icon and description above a paged content area
 */
public class CheckoutCard extends LinearLayout {
    @BindView(R.id.icon)
    ImageView iconView;

    @BindView(R.id.description)
    TextView descriptionView;

    @BindView(R.id.header)
    View headerView;

    @BindView(R.id.content_pager)
    ViewPager contentPager;

    @BindView(R.id.pager_indicator)
    ViewPagerIndicator pagerIndicator;

    /**
     * Read each time accessibility node info is built for the header, so a new value shows up on
     * the next query; null until the group sets it.
     */
    private String headerClickActionDescription;

    /** Optional listener for the user to observe the header of this card being clicked */
    private OnClickListener headerClickListener;

    /**
     * Registered only on the adapter given to setContentAdapter, and removed from the previous
     * adapter when it is replaced.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populatePagerIndicator();
        }
    };

    /**
     * Keeps pagerIndicator on the pager's page. The other two callbacks do nothing.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(final int state) {
            // nothing
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            // nothing
        }

        @Override
        public void onPageSelected(final int position) {
            pagerIndicator.selectPage(position);
        }
    };

    public CheckoutCard(final Context context) {
        this(context, null);
    }

    public CheckoutCard(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckoutCard(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this card as the root attaches the layout's views directly to the card,
        // and the vertical orientation stacks them header first.
        inflater.inflate(R.layout.view_checkout_card, this);

        setOrientation(LinearLayout.VERTICAL);

        // Binding must run before setId below: it finds the pager by R.id.content_pager, and setId
        // replaces that id.
        ButterKnife.bind(this);

        // The indices 0 to 4 below follow the order of R.styleable.CheckoutCard.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckoutCard, defStyle, 0);

        try {
            // Attribute 0 becomes the header background; whatever getDrawable yields, null
            // included, is applied.
            final Drawable drawable = array.getDrawable(0);
            headerView.setBackground(drawable);

            // -1 marks an unset resource id; without an icon attribute, the image from the
            // inflated layout is kept.
            final int iconResId = array.getResourceId(1, -1);
            if (iconResId != -1) {
                iconView.setImageResource(iconResId);
            }

            final String iconContentDescription = array.getString(4);
            iconView.setContentDescription(iconContentDescription);

            // Throwing here still passes through the finally block, so the TypedArray is recycled
            // on both paths.
            final int contentPagerId = array.getResourceId(2, -1);
            if (contentPagerId == -1) {
                throw new IllegalStateException("cardPagerId must be set");
            }

            final int textColor = array.getColor(3, -1);
            descriptionView.setTextColor(textColor);

            // The pager takes the id from this card's attributes instead of the shared layout id,
            // so two cards in one hierarchy carry different pager ids.
            contentPager.setId(contentPagerId);
        } finally {
            array.recycle();
        }

        // Registered once for the card's lifetime; addOnPageChangedListener adds further listeners
        // without replacing this one.
        contentPager.addOnPageChangeListener(pageChangeListener);

        // Describe the header's click action to accessibility services
        ViewCompat.setAccessibilityDelegate(headerView, headerAccessibilityDelegate);
    }

    /**
     * @return the height of this view when collapsed
     */
    public int getCollapsedHeight() {
        // Read from resources on every call rather than stored. The group relies on it for
        // measuring, layout, clipping and drag limits.
        return getContext().getResources().getDimensionPixelSize(R.dimen.collapsed_checkout_card_height);
    }

    /**
     * @return the total height of the header
     */
    public int getTotalHeaderHeight() {
        // The group's touch handling uses this as the grab area of the expanded card, while
        // collapsed cards use their collapsed height.
        return getContext().getResources().getDimensionPixelSize(R.dimen.checkout_header_height);
    }

    /**
     * Allows observation of clicks on the header of this card
     *
     * @param listener {@link OnClickListener}
     */
    public void setHeaderClickListener(final OnClickListener listener) {
        headerClickListener = listener;
    }

    public void setHeaderDescriptionText(final String headerText) {
        descriptionView.setText(headerText);
    }

    public void setContentAdapter(final PagerAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // updates the indicator. adapter must not be null, since it is registered on and counted
        // directly.
        if (contentPager.getAdapter() != null) {
            contentPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
        }
        contentPager.setAdapter(adapter);
        adapter.registerDataSetObserver(dataSetObserver);

        populatePagerIndicator();
    }

    /**
     * Makes this card's content available to TalkBack when <code>true</code>, otherwise hides it from TalkBack
     */
    public void setContentAvailableToAccessibility(final boolean availableToAccessibility) {
        // The group passes true only for the expanded card and false for every other card.
        if (availableToAccessibility) {
            contentPager.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            pagerIndicator.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            ViewCompat.setImportantForAccessibility(contentPager, IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            pagerIndicator.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public CharSequence getTitleDescription() {
        // Returns the icon's content description, which the group inserts into the expanded-card
        // announcement.
        return iconView.getContentDescription();
    }

    public void setHeaderClickActionDescription(final String s) {
        headerClickActionDescription = s;
    }

    /**
     * Instance initializers run before the constructor body, so this delegate is already assigned
     * when the constructor installs it on the header, even though it is declared later.
     */
    public AccessibilityDelegateCompat headerAccessibilityDelegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // Labels the click action with the current collapse or expand text that the group
            // stores through setHeaderClickActionDescription.
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK,
                    headerClickActionDescription));
        }
    };

    @OnClick(R.id.header)
    void onHeaderClicked(final View v) {
        // Passes this card, not the header view, so the listener receives the card whose header
        // was clicked.
        if (v != null && headerClickListener != null) {
            headerClickListener.onClick(this);
        }
    }

    public int getCurrentPageIndex() {
        return contentPager.getCurrentItem();
    }

    public void setSelectedPageIndex(final int index) {
        // Indices at or past the page count are ignored; with 3 pages, index 3 leaves the current
        // page unchanged. An adapter must already be set.
        if (contentPager.getAdapter().getCount() > index) {
            contentPager.setCurrentItem(index);
        }
    }

    public void addOnPageChangedListener(final ViewPager.OnPageChangeListener listener) {
        contentPager.addOnPageChangeListener(listener);
    }

    private void populatePagerIndicator() {
        // Requires an adapter. With one page or none, the indicator is GONE; with 2 or more pages,
        // it is shown with that count.
        final int pageCount = contentPager.getAdapter().getCount();
        if (pageCount > 1) {
            pagerIndicator.setVisibility(VISIBLE);
            pagerIndicator.setPageCount(pageCount);
        } else {
            pagerIndicator.setVisibility(GONE);
        }
    }

}

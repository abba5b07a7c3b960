/*
 * A horizontal row of dot images, one per page, where the dot at the selected index is marked
 * selected so its selector drawable can show the current page. setPageCount rebuilds the dots and
 * clamps the selection, and selectPage moves it. Both update the page count and selected index
 * that the accessibility delegate and dispatchPopulateAccessibilityEvent turn into spoken text.
 * Dot size and the selector drawable come from styled attributes read once in the constructor.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvivik.socsav.R;

public class ViewPagerIndicator extends LinearLayout {

  /**
   * Side of each square dot in pixels, also used as the gap between dots. It is 0 if the attribute
   * is absent.
   */
  private int size;
  private int selectedIndex;
  /**
   * Drawable resource for every dot, or -1 when the attribute is not set.
   */
  private int dotSelector;
  private int numPages;
  /**
   * Kept here instead of in the View's own description, and appended after the page text in
   * accessibility output.
   */
  private CharSequence contentDescription;

  private AccessibilityDelegateCompat accessibilityDelegate = new AccessibilityDelegateCompat() {
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(host, event);
      // Reports the position as a collection item, so services get the index and the count as
      // numbers.
      event.setItemCount(numPages);
      event.setCurrentItemIndex(selectedIndex);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(host, info);
      String text = buildAccessibilityText();
      if (!TextUtils.isEmpty(contentDescription)) {
        text += contentDescription;
      }
      info.setText(text);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      super.onPopulateAccessibilityEvent(host, event);
      event.getText().add(buildAccessibilityText());
      if (!TextUtils.isEmpty(contentDescription)) {
        event.getText().add(contentDescription);
      }
    }

    private String buildAccessibilityText() {
      // Converted to a 1-based position for the spoken text. For example, selectedIndex 0 with 3
      // pages gives selection 1 and a count of 3.
      int selection = selectedIndex + 1;
      return getResources().getString(R.string.view_pager_indicator_accessibility, selection, numPages);
    }

  };

  public ViewPagerIndicator(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    this.setOrientation(HORIZONTAL);

    final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, 0, 0);
    try {
      // Indices follow the ViewPagerIndicator styleable order: 0 is the dot size and 1 is the
      // selector.
      this.size = array.getDimensionPixelSize(0, 0);
      this.dotSelector = array.getResourceId(1, -1);
    } finally {
      array.recycle();
    }

    ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
  }

  public void setPageCount(final int pageCount) {
    this.numPages = pageCount;

    // Remove all views and regenerate them
    this.removeAllViews();

    // Add dots
    for (int i = 0; i < this.numPages; i++) {

      final ImageView dot = new ImageView(getContext(), null);
      dot.setImageResource(dotSelector);
      final LayoutParams params = new LayoutParams(size, size);

      // With size 8, three dots span 8+8+8+8+8 = 40 pixels, because each dot after the first gets
      // an 8-pixel left margin.
      if (i > 0) {
        // Don't space the first dot, so add margin left to each dot after
        params.setMargins(size, 0, 0, 0);
      }
      dot.setLayoutParams(params);

      this.addView(dot);
    }

    // Clamps the selection after shrinking, so index 4 with a new count of 3 becomes 2. A count of
    // 0 turns it into -1, so selectPage touches no child and the spoken position becomes 0.
    if (this.selectedIndex >= this.numPages) {
      this.selectedIndex = this.numPages - 1;
    }
    // The new dots start unselected, so re-applying the selection marks the right one.
    this.selectPage(this.selectedIndex); // just re-select the page to ensure the UI is correct
    this.requestLayout();
  }

  /**
   * There is no bounds check: an index outside 0 to numPages-1 leaves every dot unselected, but it
   * is still stored and reported to accessibility.
   */
  public void selectPage(int i) {
    this.selectedIndex = i;
    for (int index = 0; index < numPages; index++) {
      // getChildAt depends on the child count matching numPages, which setPageCount keeps true by
      // rebuilding the children.
      getChildAt(index).setSelected(index == i);
    }
  }

  @Override
  public void setContentDescription(CharSequence contentDescription) {
    // super is not called, so the View's own content description stays unchanged and this value
    // only feeds the accessibility text.
    this.contentDescription = contentDescription;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    super.dispatchPopulateAccessibilityEvent(event);
    // Adds the same page text and description as the delegate's populate method, then returns true
    // whatever super returned.
    int selection = selectedIndex + 1;
    String text = getResources().getString(
        R.string.view_pager_indicator_accessibility, selection, numPages);
    event.getText().add(text);
    if (contentDescription != null && !TextUtils.isEmpty(contentDescription)) {
      event.getText().add(contentDescription);
    }
    return true;
  }

  @Override
  public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    super.onPopulateAccessibilityEvent(event);
  }
}

/*
 * Callback told the adapter position of a swiped item.
 */
package com.elvivik.socsav.view.recyclerview.touch;

public interface ItemSwipeListener {
	void onItemSwiped(int position);
}

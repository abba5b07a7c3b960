/*
 * Callback receiving an item's move between two adapter positions.
 */
package com.elvivik.socsav.view.recyclerview.touch;

public interface ItemMoveListener {
	boolean onItemMove(int fromPosition, int toPosition);
}

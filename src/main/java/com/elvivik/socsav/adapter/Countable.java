/*
 * Lets a type report how many items it holds through a single count method.
 */
package com.elvivik.socsav.adapter;

public interface Countable {
	int count();
}

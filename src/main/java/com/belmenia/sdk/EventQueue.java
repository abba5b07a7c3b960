/*
 * Contract for storing Trackable events and loading them back later.
 */
package com.belmenia.sdk;

import java.util.List;

interface EventQueue {
    void add(Trackable event);
    void addAll(List<Trackable> events);
    List<Trackable> load();
}

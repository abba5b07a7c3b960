/*
 * Receives the queue size after each event is stored, so uploads can be triggered.
 */
package com.elvivik.firefly;

interface EventCountListener {
    void onEventCountChanged(int value);
}

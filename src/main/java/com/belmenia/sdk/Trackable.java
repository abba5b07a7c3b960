/*
 * Contract for events that give a JSON form, an id and a kind.
 */
package com.belmenia.sdk;

import org.json.JSONObject;

interface Trackable {
    JSONObject toJson();
    String getId();
    int getKind();
}

package com.elvivik.socsav.search;

/**
 * A search term the user ran and when: a row of the SearchHistoryRecord table (cupboard entity).
 */
public class SearchHistoryRecord {

    public Long _id;

    public String term;

    /** When the term was searched, in epoch milliseconds; the history is read newest first. */
    public long timestamp;

    public SearchHistoryRecord() {
    }

    public SearchHistoryRecord(String term) {
        this.term = term;
        this.timestamp = System.currentTimeMillis();
    }

    public String getTerm() {
        return term;
    }
}

/*
 * Result event carrying a migration status response with the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.MigrationStatusResponse;

public class MigrationStatusEvent extends ResultEvent {

    public final MigrationStatusResponse migration;

    public MigrationStatusEvent(long timestamp, int statusCode, MigrationStatusResponse migration) {
        super(timestamp, statusCode);
        this.migration = migration;
    }
}

package com.elvivik.firefly.events;

/**
 * One serialized event as it is stored and uploaded: its schema id, its event id and its JSON.
 */
public final class EventData {

  public final String schemaId;
  public final String eventId;
  /**
   * The event as a complete JSON value; the upload puts it into the batch's records as it is.
   */
  public final String json;

  public EventData(String schemaId, String eventId, String json) {
    this.schemaId = schemaId;
    this.eventId = eventId;
    this.json = json;
  }
}

/*
 * Contract for the event cache: count, add, read by schema id, remove events and list distinct
 * schema ids.
 */
package com.elvivik.firefly.events;

import java.util.List;

/**
 * Interface for the event cache.
 */
public interface EventStore {

  int count();
  int add(EventData eventData);
  List<EventData> getEvents(String schemaId, int maxEvents);
  void removeFirstEvents(int maxEvents);
  void removeEvents(List<EventData> events);
  List<String> getSchemaIds();
}

/*
 * Holds one eagerly built Gson shared across the process, configured to write null fields into
 * JSON instead of omitting them.
 */
package com.elvivik.firefly.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Provides access to a shared Gson instance.
 */
public final class GsonProvider {

  private static final GsonProvider INSTANCE = new GsonProvider();

  public final Gson gson;

  public static GsonProvider getInstance() {
    return INSTANCE;
  }

  private GsonProvider() {
    GsonBuilder builder = new GsonBuilder();
    builder.serializeNulls();
    gson = builder.create();
  }
}

package com.elvivik.socsav;

import android.app.Application;

/**
 * Holds the application; the factories that take this module build what they provide from it.
 */
public final class AppModule {
  final Application application;

  public AppModule(Application application) {
    this.application = application;
  }
}

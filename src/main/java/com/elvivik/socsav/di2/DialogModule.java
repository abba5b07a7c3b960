/*
 * Keeps the AppCompatActivity passed at construction in a final public field.
 */
package com.elvivik.socsav.di2;

public final class DialogModule {
  public final android.support.v7.app.AppCompatActivity activity;

  public DialogModule(final android.support.v7.app.AppCompatActivity activity) {
      this.activity = activity;
  }
}

/*
 * Dagger factory for a Timber tree: every get builds a new CrashReportingTree, which forwards only
 * ERROR-priority entries that carry a throwable and ignores the rest.
 */
package com.elvivik.socsav;

public final class LoggingTreeProvider implements dagger.internal.Factory<timber.log.Timber.Tree> {
  private final AppModule2 module;

  private LoggingTreeProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final timber.log.Timber.Tree get() {
    return dagger.internal.Preconditions.checkNotNull(
        new CrashReportingTree(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<timber.log.Timber.Tree> create(AppModule2 module) {
    return new LoggingTreeProvider(module);
  }
}

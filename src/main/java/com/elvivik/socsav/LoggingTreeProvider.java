package com.elvivik.socsav;

public final class LoggingTreeProvider implements b.a.b_2<h.a.a_2.a_3> {
  private final AppModule2 module;

  private LoggingTreeProvider(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final h.a.a_2.a_3 get() {
    // Every get builds a new CrashReportingTree, so repeated calls return distinct instances.
    return b.a.e_2.a(
        new CrashReportingTree(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<h.a.a_2.a_3> create(AppModule2 module) {
    return new LoggingTreeProvider(module);
  }
}

package com.selvarel.core;

/**
 * An interface to implement to use the logger.
 */
public interface Logger {
  /**
   * Use this for plain lines, and the overload below when there is a cause.
   */
  public void log(String message);

  public void log(String message, Throwable throwable);
}

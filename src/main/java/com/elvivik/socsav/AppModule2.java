/*
 * Empty module with no members; AccountStoreProvider.create and LoggingTreeProvider.create each
 * take an instance of it.
 */
package com.elvivik.socsav;

public final class AppModule2 {

}

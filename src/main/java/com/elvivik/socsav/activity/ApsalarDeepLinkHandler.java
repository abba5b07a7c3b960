/*
 * Takes a deferred deep link string from the Apsalar SDK. When the string is non-blank and parses
 * to a DeepLink, it hands the link to the MainActivity given at creation, which opens it.
 */
package com.elvivik.socsav.activity;

import android.net.Uri;

import com.apsalar.sdk.DeferredDeepLinkHandler;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.util.AlertUtils;

final class ApsalarDeepLinkHandler implements DeferredDeepLinkHandler {
  private final MainActivity activity;

  private ApsalarDeepLinkHandler(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static DeferredDeepLinkHandler create(MainActivity activity) {
    return new ApsalarDeepLinkHandler(activity);
  }

  @Override
  public void handleLink(String link) {
    MainActivity activity = this.activity;
    // Blank input only logs a warning and opens nothing.
    if (!AlertUtils.isBlank(link)) {
      timber.log.Timber.v("Apsalar Deeplink Received: %s", link);
      DeepLink deepLink = DeepLinkParser.parseUri(Uri.parse(link));
      // A null result from parseUri is dropped without a log entry.
      if (deepLink != null) {
        activity.openDeepLink(deepLink);
      }
    }
    else {
      timber.log.Timber.w("Apsalar Deeplink Received is Null/Empty");
    }
  }
}

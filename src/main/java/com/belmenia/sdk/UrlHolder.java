/*
 * Holds one static, mutable URL string shared within the package.
 */
package com.belmenia.sdk;

final class UrlHolder {
    static String url;
}

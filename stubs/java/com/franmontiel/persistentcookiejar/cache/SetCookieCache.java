/*
 * Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.cache.SetCookieCache
 * (not served by any registry): the cookies in memory, one per name, domain, path, secure and
 * host-only flag; a newer cookie with the same identity replaces the older.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(identity(cookie), cookie);
        }
    }

    /** Iterates over the cookies; remove() drops the current one. */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    private static String identity(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|"
                + cookie.hostOnly();
    }
}

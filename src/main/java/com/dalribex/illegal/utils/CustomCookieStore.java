/*
 * Keeps HTTP cookies in a list of entries, each pairing a cookie with the host it came from, so a
 * cookie without a Domain can later be matched to that host. add replaces by identity, get filters
 * by host and path, and the remove methods edit the list in place. Public methods lock the store,
 * and the private helpers run only inside them.
 */
package com.dalribex.illegal.utils;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 网络请求的Cookie存储 (kept in memory for the life of the process).
 * A cookie without a Domain attribute goes back only to the host that set it; one with a Domain
 * goes to that domain and its sub-domains. Expired cookies are dropped when read.
 */
public class CustomCookieStore implements CookieStore {

	/**
	 * Insertion order is kept, so get and getCookies list cookies in the order they were added.
	 */
	private final List<Entry> entries = new ArrayList<Entry>();

	private static class Entry {
		final String host;
		final HttpCookie cookie;

		Entry(String host, HttpCookie cookie) {
			this.host = host;
			this.cookie = cookie;
		}
	}

	@Override
	public synchronized void add(URI uri, HttpCookie cookie) {
		if (cookie == null) {
			throw new NullPointerException("cookie is null");
		}
		// A null uri stores the cookie with a null host; such an entry can then match only through
		// its Domain attribute, and getURIs leaves it out.
		String host = uri != null ? uri.getHost() : null;
		// A cookie with the same name, domain and path replaces the old one.
		Iterator<Entry> it = entries.iterator();
		while (it.hasNext()) {
			Entry entry = it.next();
			// HttpCookie.equals compares name, domain and path, so a new value for the same cookie
			// from the same host drops the old entry before the new one is stored.
			if (entry.cookie.equals(cookie) && sameText(entry.host, host)) {
				it.remove();
			}
		}
		// An already expired cookie is not stored, so one sent with Max-Age 0 deletes the earlier
		// value removed just above.
		if (!cookie.hasExpired()) {
			entries.add(new Entry(host, cookie));
		}
	}

	@Override
	public synchronized List<HttpCookie> get(URI uri) {
		if (uri == null) {
			throw new NullPointerException("uri is null");
		}
		// Expired entries are purged before matching, so stale cookies never go out with a
		// request.
		removeExpired();
		List<HttpCookie> result = new ArrayList<HttpCookie>();
		String host = uri.getHost();
		String path = uri.getPath();
		for (Entry entry : entries) {
			if (matchesHost(entry, host) && matchesPath(entry.cookie, path)) {
				result.add(entry.cookie);
			}
		}
		return result;
	}

	@Override
	public synchronized List<HttpCookie> getCookies() {
		removeExpired();
		List<HttpCookie> result = new ArrayList<HttpCookie>();
		for (Entry entry : entries) {
			result.add(entry.cookie);
		}
		return Collections.unmodifiableList(result);
	}

	@Override
	public synchronized List<URI> getURIs() {
		List<URI> result = new ArrayList<URI>();
		for (Entry entry : entries) {
			if (entry.host == null) {
				continue;
			}
			try {
				URI uri = new URI("http", entry.host, null, null);
				if (!result.contains(uri)) {
					result.add(uri);
				}
			} catch (Exception e) {
				// a host that is not a valid URI is left out
			}
		}
		return result;
	}

	@Override
	public synchronized boolean remove(URI uri, HttpCookie cookie) {
		if (cookie == null) {
			throw new NullPointerException("cookie is null");
		}
		boolean removed = false;
		Iterator<Entry> it = entries.iterator();
		while (it.hasNext()) {
			Entry entry = it.next();
			// A null uri removes the cookie whatever host it belongs to.
			if (entry.cookie.equals(cookie) && (uri == null || matchesHost(entry, uri.getHost()))) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}

	@Override
	public synchronized boolean removeAll() {
		boolean hadCookies = !entries.isEmpty();
		entries.clear();
		return hadCookies;
	}

	private void removeExpired() {
		Iterator<Entry> it = entries.iterator();
		while (it.hasNext()) {
			if (it.next().cookie.hasExpired()) {
				it.remove();
			}
		}
	}

	private static boolean matchesHost(Entry entry, String host) {
		if (host == null) {
			return false;
		}
		String domain = entry.cookie.getDomain();
		if (domain == null) {
			return host.equalsIgnoreCase(entry.host);
		}
		if (domain.startsWith(".")) {
			domain = domain.substring(1);
		}
		return host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase());
	}

	private static boolean matchesPath(HttpCookie cookie, String path) {
		String cookiePath = cookie.getPath();
		if (cookiePath == null || cookiePath.length() == 0) {
			return true;
		}
		// A plain prefix test where an empty request path counts as /: cookie path /manage matches
		// /manage/list and /manage.
		return (path == null || path.length() == 0 ? "/" : path).startsWith(cookiePath);
	}

	private static boolean sameText(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}
}

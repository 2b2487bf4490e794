/*
 * Static wrappers over one Ehcache CacheManager built from /ehcache.xml on the classpath when the
 * class loads; each call names the cache it works on. Only getValue tolerates a cache name that is
 * not configured.
 */
package com.eldero.jmp.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

/**
 * 缓存工具（ehcache.xml：jmpsite、jmpcol、jmpinfo）
 */
public class CacheUtil {
	private static final CacheManager MANAGER = CacheManager.create(CacheUtil.class.getResource("/ehcache.xml"));

	/**
	 * 取缓存值，缓存或键不存在时返回null
	 */
	public static Object getValue(String cacheName, String key) {
		Cache cache = MANAGER.getCache(cacheName);
		// A missing cache and a missing key both give null, as does a stored null value, so
		// callers cannot tell these apart.
		Element element = cache == null ? null : cache.get(key);
		return element == null ? null : element.getObjectValue();
	}

	public static void setValue(String cacheName, String key, Object value) {
		MANAGER.getCache(cacheName).put(new Element(key, value));
	}

	public static void removeKey(String cacheName, String key) {
		MANAGER.getCache(cacheName).remove(key);
	}

	/**
	 * 缓存中的全部键值
	 */
	public static Map<Object, Object> getAllElement(String cacheName) {
		Cache cache = MANAGER.getCache(cacheName);
		Map<Object, Object> all = new HashMap<Object, Object>();
		// Keys whose element has expired or gone by the time get runs are skipped rather than
		// mapped to null.
		for (Object key : cache.getKeys()) {
			Element element = cache.get(key);
			if (element != null) {
				all.put(key, element.getObjectValue());
			}
		}
		return all;
	}

	/**
	 * 移除以prefix开头的键
	 */
	public static void removeKeyStartsWith(String cacheName, String prefix) {
		Cache cache = MANAGER.getCache(cacheName);
		for (Object key : cache.getKeys()) {
			// Keys are compared as strings, so prefix "site1" also removes "site10"; a null prefix
			// throws NullPointerException.
			if (String.valueOf(key).startsWith(prefix)) {
				cache.remove(key);
			}
		}
	}

	public static void removeAll(String cacheName) throws IOException {
		MANAGER.getCache(cacheName).removeAll();
	}
}

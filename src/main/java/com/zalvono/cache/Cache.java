package com.zalvono.cache;

/**
 * A keyed cache; the loader fills it with put and listeners read it with get.
 *
 * @param <K> type of keys
 * @param <V> type of values stored in the cache
 */
public interface Cache<K, V> {

  V get(K key);

  void put(K key, V value);
}

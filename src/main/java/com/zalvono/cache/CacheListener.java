package com.zalvono.cache;

/**
 * Told by BaseCacheLoader once a cache has been loaded.
 */
public interface CacheListener<K, V> {

  void onCacheLoad(Cache<K, V> cache);
}

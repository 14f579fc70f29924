/*
 * Template loader: load() asks the subclass for the cache, fills it through internalLoad, then
 * hands it to listeners.
 */
package com.zalvono.cache;

import java.util.List;

public abstract class BaseCacheLoader<K, V> implements CacheLoader {

  private final List<CacheListener<K, V>> listeners;

  protected BaseCacheLoader(List<CacheListener<K, V>> listeners) {
    this.listeners = listeners;
  }

  @Override
  public void load() {
    Cache<K, V> cache = resolveCache();

    internalLoad(cache);
    // Listeners run only after internalLoad returns normally, in list order.
    for (CacheListener<K, V> listener : listeners) {
      listener.onCacheLoad(cache);
    }
  }

  protected abstract void internalLoad(Cache<K, V> cache);

  protected abstract Cache<K, V> resolveCache();
}

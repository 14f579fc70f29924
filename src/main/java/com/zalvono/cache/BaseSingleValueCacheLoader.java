/*
 * Single-value counterpart of the keyed template: load() resolves the cache and fills it through
 * internalLoad, with no listeners.
 */
package com.zalvono.cache;

public abstract class BaseSingleValueCacheLoader<V> implements CacheLoader {

  @Override
  public void load() {
    SingleValueCache<V> cache = resolveCache();

    internalLoad(cache);
  }

  protected abstract void internalLoad(SingleValueCache<V> cache);

  protected abstract SingleValueCache<V> resolveCache();
}

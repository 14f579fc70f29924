/*
 * Contract for any component that fills a cache when load() is called.
 */
package com.zalvono.cache;

public interface CacheLoader {

  void load();
}

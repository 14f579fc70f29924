/*
 * Builds a Guice injector that registers two loader classes under the names "prices" and
 * "greeting" and takes a CacheLoaderProvider from it. main then loads every name the provider
 * reports and prints what the two static caches hold. It also prints the provider's answer for a
 * name that was never registered. Last, it stores one value together with its time in a
 * timestamped single-value cache.
 */
package com.zalvono.cache.example;

import com.google.inject.Guice;
import com.zalvono.cache.BaseCacheLoader;
import com.zalvono.cache.BaseSingleValueCacheLoader;
import com.zalvono.cache.Cache;
import com.zalvono.cache.CacheLoaderProvider;
import com.zalvono.cache.DefaultCacheLoaderProvider;
import com.zalvono.cache.SimpleTimestampedSingleValueCache;
import com.zalvono.cache.SingleValueCache;
import com.zalvono.cache.guice.CacheBinder;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers two loaders by name, loads them, then keeps one value with the time it changed.
 */
public class CacheExample {

  /**
   * The caller's own keyed cache, backed by a map.
   */
  public static class MapCache<K, V> implements Cache<K, V> {

    /**
     * Package-visible so main can print the whole map; a key that was never put reads back as
     * null.
     */
    final Map<K, V> map = new HashMap<>();

    @Override
    public V get(K key) {
      return map.get(key);
    }

    @Override
    public void put(K key, V value) {
      map.put(key, value);
    }
  }

  /**
   * The caller's own single-value cache, backed by a field.
   */
  public static class FieldCache<V> implements SingleValueCache<V> {

    V value;

    @Override
    public V get() {
      return value;
    }

    @Override
    public void set(V value) {
      this.value = value;
    }
  }

  /**
   * Static so that the loader instances the injector creates write into the same caches that main
   * prints afterwards.
   */
  static final MapCache<String, Integer> PRICES = new MapCache<>();

  static final FieldCache<String> GREETING = new FieldCache<>();

  /**
   * Fills a map-backed cache of prices; its listener prints what it finds.
   */
  public static class PriceLoader extends BaseCacheLoader<String, Integer> {

    public PriceLoader() {
      // The listener reads "apple" back from the cache it is handed; after internalLoad has put 3,
      // it prints "listener: apple=3".
      super(List.of(cache -> System.out.println("listener: apple=" + cache.get("apple"))));
    }

    @Override
    protected void internalLoad(Cache<String, Integer> cache) {
      cache.put("apple", 3);
      cache.put("pear", 5);
    }

    @Override
    protected Cache<String, Integer> resolveCache() {
      return PRICES;
    }
  }

  /**
   * Sets a greeting into a field-backed single-value cache.
   */
  public static class GreetingLoader extends BaseSingleValueCacheLoader<String> {

    @Override
    protected void internalLoad(SingleValueCache<String> cache) {
      cache.set("hello");
    }

    @Override
    protected SingleValueCache<String> resolveCache() {
      return GREETING;
    }
  }

  /**
   * The test expects names() to return exactly these two names and get to return instances of the
   * bound classes.
   */
  public static CacheLoaderProvider createProvider() {
    return Guice.createInjector(binder -> {
      CacheBinder.bindCacheLoader(binder, "prices", PriceLoader.class);
      CacheBinder.bindCacheLoader(binder, "greeting", GreetingLoader.class);
      binder.bind(CacheLoaderProvider.class).to(DefaultCacheLoaderProvider.class);
    }).getInstance(CacheLoaderProvider.class);
  }

  public static void main(String[] args) {
    CacheLoaderProvider provider = createProvider();
    System.out.println("names: " + provider.names());
    for (String name : provider.names()) {
      // The two loaders fill separate caches, so the order in which names() is iterated does not
      // change the output.
      provider.get(name).load();
    }
    System.out.println("prices: " + PRICES.map);
    System.out.println("greeting: " + GREETING.value);
    // The test expects null for a name that was never registered.
    System.out.println("unknown: " + provider.get("unknown"));

    // update stores the value and its time in one call, so get and lastModified report the same
    // change.
    var stamped = new SimpleTimestampedSingleValueCache<String>();
    stamped.update("v1", ZonedDateTime.now());
    System.out.println("stamped: " + stamped.get() + " at " + stamped.lastModified());
  }
}

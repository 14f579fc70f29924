/*
 * Registers named loader classes into the Guice map that DefaultCacheLoaderProvider injects.
 */
package com.zalvono.cache.guice;

import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.MapBinder;
import com.zalvono.cache.CacheLoader;

/**
 * Binder for cache related components for the Guice Dependency Injection framework.
 *
 */
public class CacheBinder {

  public static void bindCacheLoader(Binder binder, String name, Class<? extends CacheLoader> cacheLoaderClass) {
    // Calls from several modules add to one map; a repeated name fails injector creation, since
    // MapBinder forbids duplicate keys by default.
    MapBinder.newMapBinder(binder, new TypeLiteral<String>() {
             }, new TypeLiteral<Class<? extends CacheLoader>>() {})
             .addBinding(name).toInstance(cacheLoaderClass);
  }
}

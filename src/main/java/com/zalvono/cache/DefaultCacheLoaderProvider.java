/*
 * Resolves loader names through a name-to-class map and asks the Guice injector to build the
 * matching loader; names() exposes the map's keys.
 */
package com.zalvono.cache;

import com.google.inject.Inject;
import com.google.inject.Injector;

import java.util.Map;
import java.util.Set;

public class DefaultCacheLoaderProvider implements CacheLoaderProvider {

  private final Injector injector;

  private final Map<String, Class<? extends CacheLoader>> loaderTypes;

  @Inject
  public DefaultCacheLoaderProvider(Injector injector, Map<String, Class<? extends CacheLoader>> loaderTypes) {
    this.injector = injector;
    this.loaderTypes = loaderTypes;
  }

  @Override
  public CacheLoader get(String name) {
    Class<? extends CacheLoader> loaderType = loaderTypes.get(name);
    // An unknown name yields null rather than an exception.
    if (loaderType == null) {
      return null;
    }

    // Instance scope follows the class's own Guice binding.
    return injector.getInstance(loaderType);
  }

  @Override
  public Set<String> names() {
    return loaderTypes.keySet();
  }
}

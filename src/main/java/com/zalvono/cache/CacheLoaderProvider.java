/*
 * Looks up cache loaders by name and lists the names it knows.
 */
package com.zalvono.cache;

import java.util.Set;

public interface CacheLoaderProvider {

  CacheLoader get(String name);

  Set<String> names();
}

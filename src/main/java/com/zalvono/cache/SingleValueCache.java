/*
 * Holder for one value of type V, read with get and replaced with set.
 */
package com.zalvono.cache;

public interface SingleValueCache<V> {

  V get();

  void set(V value);
}

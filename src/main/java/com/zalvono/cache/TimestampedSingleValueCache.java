package com.zalvono.cache;

import java.time.ZonedDateTime;

/**
 * A single value cache that allows getting, setting and a function for getting the timestamp when the value was last updated.
 *
 * @param <V> type of value stored in the cache
 */
public interface TimestampedSingleValueCache<V> {

  V get();

  ZonedDateTime lastModified();

  /**
   * Value and timestamp are set in one call so they stay paired.
   */
  void update(V value, ZonedDateTime lastModified);
}

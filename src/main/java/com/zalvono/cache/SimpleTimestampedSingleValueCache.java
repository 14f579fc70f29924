package com.zalvono.cache;

import java.time.ZonedDateTime;

/**
 * Simple implementation for a single-value cache that also tracks the last modification time of that value.
 *
 * @param <V> type of value stored in the cache
 */
public class SimpleTimestampedSingleValueCache<V> implements TimestampedSingleValueCache<V> {

  protected final CloseableReentrantReadWriteLock lock = new CloseableReentrantReadWriteLock();

  protected ZonedDateTime lastModified;

  protected V value;

  @Override
  public V get() {
    try (var ignored = lock.openRead()) {
      return value;
    }
  }

  @Override
  public ZonedDateTime lastModified() {
    try (var ignored = lock.openRead()) {
      return lastModified;
    }
  }

  @Override
  public void update(V value, ZonedDateTime lastModified) {
    // Value and timestamp change together under the write lock, but separate get and lastModified
    // calls can still straddle an update.
    try (var ignored = lock.openWrite()) {
      this.value = value;
      this.lastModified = lastModified;
    }
  }
}

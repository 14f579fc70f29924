package com.zalvono.cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A ReentrantReadWriteLock whose read and write locks are taken in try-with-resources blocks.
 */
public class CloseableReentrantReadWriteLock extends ReentrantReadWriteLock {

  /**
   * Releases the lock that was taken; close throws no checked exception.
   */
  public interface Held extends AutoCloseable {

    @Override
    void close();
  }

  public Held openRead() {
    Lock lock = readLock();
    lock.lock();
    return lock::unlock;
  }

  public Held openWrite() {
    Lock lock = writeLock();
    lock.lock();
    return lock::unlock;
  }
}

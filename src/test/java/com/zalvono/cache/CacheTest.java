/*
 * Checks four things: the provider built by CacheExample, the order of BaseCacheLoader's load
 * steps, the single-value loader's effect, and how SimpleTimestampedSingleValueCache guards its
 * state with its lock.
 */
package com.zalvono.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalvono.cache.example.CacheExample;
import com.zalvono.cache.example.CacheExample.GreetingLoader;
import com.zalvono.cache.example.CacheExample.MapCache;
import com.zalvono.cache.example.CacheExample.PriceLoader;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.junit.Test;

public class CacheTest {

  @Test
  public void providerGivesLoadersRegisteredByName() {
    CacheLoaderProvider provider = CacheExample.createProvider();

    assertEquals(Set.of("prices", "greeting"), provider.names());
    assertTrue(provider.get("prices") instanceof PriceLoader);
    assertTrue(provider.get("greeting") instanceof GreetingLoader);
    assertNull(provider.get("unknown"));
  }

  @Test
  public void keyedLoadFillsCacheThenTellsListenersInOrder() {
    Cache<String, Integer> cache = new MapCache<>();
    List<String> seen = new ArrayList<>();
    // A one-element array, because the anonymous class can only capture effectively final locals,
    // so the test can arm a failure between runs.
    RuntimeException[] failure = {null};
    // The first listener records whether it got the resolved cache and the value of "a" at call
    // time. "first true 1" therefore shows that internalLoad ran before the listeners and that
    // both listeners saw the same cache.
    List<CacheListener<String, Integer>> listeners = List.of(
        c -> seen.add("first " + (c == cache) + " " + c.get("a")),
        c -> seen.add("second " + (c == cache)));
    CacheLoader loader = new BaseCacheLoader<String, Integer>(listeners) {

      @Override
      protected void internalLoad(Cache<String, Integer> c) {
        if (failure[0] != null) {
          throw failure[0];
        }
        c.put("a", 1);
      }

      @Override
      protected Cache<String, Integer> resolveCache() {
        return cache;
      }
    };

    loader.load();
    assertEquals(List.of("first true 1", "second true"), seen);

    seen.clear();
    // On this run internalLoad throws. assertSame shows load passes the same exception through,
    // and the empty list shows that no listener ran.
    failure[0] = new IllegalStateException();
    assertSame(failure[0], assertThrows(IllegalStateException.class, loader::load));
    assertEquals(List.of(), seen);
  }

  @Test
  public void singleValueLoadSetsResolvedCache() {
    BaseSingleValueCacheLoader<String> loader = new GreetingLoader();
    loader.load();
    // resolveCache returns the static GREETING, so the value set by load is visible through it.
    assertEquals("hello", loader.resolveCache().get());
  }

  @Test(timeout = 5000)
  public void timestampedCacheKeepsValueAndTimeUnderItsLock() throws Exception {
    var cache = new SimpleTimestampedSingleValueCache<String>();
    assertNull(cache.get());
    assertNull(cache.lastModified());

    ZonedDateTime time = ZonedDateTime.now();
    cache.update("v", time);
    assertEquals("v", cache.get());
    assertEquals(time, cache.lastModified());
    // Shows update left neither the write lock nor any read lock held.
    assertFalse(cache.lock.isWriteLocked());
    assertEquals(0, cache.lock.getReadLockCount());

    // While the test holds the write lock, the reader thread's get blocks, so it times out after
    // 200 ms. Once the lock closes, get returns "v".
    FutureTask<String> read = new FutureTask<>(cache::get);
    try (var ignored = cache.lock.openWrite()) {
      new Thread(read).start();
      assertThrows(TimeoutException.class, () -> read.get(200, TimeUnit.MILLISECONDS));
    }
    assertEquals("v", read.get());

    // Read locks are shared, so this get finishes while the test holds a read lock; the 5000 ms
    // timeout bounds the test if it hangs.
    FutureTask<String> shared = new FutureTask<>(cache::get);
    try (var ignored = cache.lock.openRead()) {
      new Thread(shared).start();
      assertEquals("v", shared.get());
    }
  }
}

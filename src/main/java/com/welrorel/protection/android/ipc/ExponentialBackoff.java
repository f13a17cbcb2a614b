/*
 * Paces retries: waitNext sleeps until the current delay has passed since the previous attempt,
 * then counts one more retry. It records the time under the object's lock and sleeps outside it.
 * The first attempt gets no delay.
 */
package com.welrorel.protection.android.ipc;

import java.util.function.Supplier;

public class ExponentialBackoff {

  private final Supplier<Long> time;
  private final int delayMs;
  private final int maxDelay;

  private long lastAttempt = 0;
  private int retries;

  ExponentialBackoff(Supplier<Long> clockNow, int delayMs, int maxDelay) {
    this.time = clockNow;
    this.delayMs = delayMs;
    this.maxDelay = maxDelay;
  }

  public long nextDelay() {
    if (retries == 0)
      return 0;

    // With 1000 and 30000, retries 1, 2 and 3 give 1000, 2000 and 4000 ms, and retry 6 gives
    // 32000, which is capped to 30000.
    long d = delayMs * (long)Math.pow(2, retries - 1);
    d = Math.min(maxDelay, d);

    return d;
  }

  public long timeUntilNextAttempt() {
    long delay = nextDelay();
    long distanceFromLast = time.get() - lastAttempt;
    if (distanceFromLast > delay) {
      return 0;
    } else {
      return delay - distanceFromLast;
    }
  }

  public void waitNext() {
    long waitTime;
    synchronized (this) {
      waitTime = timeUntilNextAttempt();
      ++retries;
      lastAttempt = time.get();
    }

    if (waitTime > 0) {
      try {
        Thread.sleep(waitTime);
      } catch (InterruptedException ignore) {
      }
    }
  }
}

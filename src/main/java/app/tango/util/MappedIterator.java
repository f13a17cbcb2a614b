/*
 * hasNext, next and remove each pack this instance and call dispatch with a constant key pair plus
 * four OpaqueToken values. dispatch computes a selector and routes to hasNextImpl, applyNext,
 * removeImpl, or to building a new MappedIterator, which is the route MappedIterable.iterator()
 * takes. stateA and stateB are static, so every iterator shares them.
 */
package app.tango.util;

import java.util.Iterator;
import java.util.Random;

/**
 * A thin wrapper around an {@link Iterator} that transforms each element of the source.
 */
public final class MappedIterator<F, T> implements Iterator<T> {
  /**
   * Cache and call counter for nextRandom, both public and shared.
   */
  public static int randomValue;
  public static int callCount;
  private static int stateA;
  private static int stateB = 1;
  private final Transform<F, T> transform;
  private final Iterator<F> source;

  private MappedIterator(Iterator<F> source, Transform<F, T> function) {
    this.source = source;
    this.transform = function;
  }

  @Override
  public final boolean hasNext()
  {
    Object[] args = { this };
    int first = OpaqueToken.next();
    int second = OpaqueToken.next();
    int third = OpaqueToken.next();
    // The constants sum to 0, which falls to the default hasNext branch.
    return (Boolean) dispatch(1402764399, second, first, -1402764399, OpaqueToken.next(), args, third);
  }

  @Override
  public final T next()
  {
    Object[] args = { this };
    int first = OpaqueToken.next();
    int second = OpaqueToken.next();
    int third = OpaqueToken.next();
    // The constants sum to 1, which selects applyNext. The cast to T is unchecked.
    return (T) dispatch(1338684878, second, first, -1338684877, OpaqueToken.next(), args, third);
  }

  @Override
  public final void remove()
  {
    Object[] args = { this };
    int first = OpaqueToken.next();
    int second = OpaqueToken.next();
    int third = OpaqueToken.next();
    // The constants sum to 2, which selects removeImpl.
    dispatch(-97424962, second, first, 97424964, OpaqueToken.next(), args, third);
  }

  // Routes to next, remove, construction or hasNext depending on the mixed arguments.
  public static Object dispatch(int key, int noise0, int noise1, int keyOffset, int noise2, Object[] args, int noise3)
  {
    int notOffset = ~keyOffset;
    int maskA = ~(notOffset | key);
    int notEither = notOffset | ~key;
    int maskB = ~(keyOffset | key) | ~(notEither | noise1);
    int maskC = ~noise1 | notEither;
    int linear = keyOffset + key + noise0 + 770105990 * noise3 + -157043368 * noise2;
    int square = linear * linear;
    int mixed = keyOffset * 105828664 + 1394048361 + key * 105827886 + maskA * -778 + maskB * -389 + maskC * 389 + noise0 * 105828275
        + noise3 * -227623502 + noise2 * 619312264 + square * 1925971968;
    int selector = 315592168 * keyOffset - 1432092672 + -1000312294 * key + -1315904462 * maskA + -657952231 * maskB + 657952231 * maskC
        + -342360064 * noise0 + -2121269248 * noise3 + 1950351360 * noise2 + -66846720 * square + mixed * mixed * 261881856;
    // A selector of 1 transforms the next element, 2 removes, 3 builds an iterator from args[0]
    // and args[1], and any other value checks hasNext.
    if (selector != 1) {
      if (selector != 2) {
        if (selector != 3) {
          return hasNextImpl(args);
        }
        Iterator iterator = (Iterator) args[0];
        Transform function = (Transform) args[1];
        MappedIterator mapped = new MappedIterator<>(iterator, function);
        int current = MappedIterator.stateB;
        stateA = ((current & 0x57) + (current | 0x57)) % 128;
        return mapped;
      }
      return removeImpl(args);
    }
    return applyNext(args);
  }

  private static Object hasNextImpl(Object[] objArr)
  {
    MappedIterator mapped = (MappedIterator) objArr[0];
    int next = stateB + 77;
    stateA = next % 128;
    int parity = next % 2;
    Iterator source = mapped.source;
    if (parity != 0) {
      source.hasNext();
      throw null;
    }
    // Delegates straight to the source; the transform is never called here.
    return source.hasNext();
  }

  private static Object applyNext(Object[] objArr)
  {
    MappedIterator mapped = (MappedIterator) objArr[0];
    System.identityHashCode(mapped);
    System.identityHashCode(mapped);
    // The transform runs once per next() call. If the source throws NoSuchElementException when
    // exhausted, that exception passes through unchanged.
    Object result = mapped.transform.apply(mapped.source.next());
    int current = MappedIterator.stateA;
    int next = (current & 0x3d) + (current | 0x3d);
    stateB = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return result;
  }

  private static Object removeImpl(Object[] objArr)
  {
    MappedIterator mapped = (MappedIterator) objArr[0];
    int current = MappedIterator.stateA;
    int next = (current & 0x23) + (current | 0x23);
    stateB = next % 128;
    if (next % 2 == 0) {
      mapped.source.remove();
      int trap = 69 / 0;
    } else {
      // Removal is delegated to the source, which may throw UnsupportedOperationException if it
      // does not support it.
      mapped.source.remove();
    }
    int after = stateB + 35;
    MappedIterator.stateA = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
    return null;
  }

  // Refreshes the cached random value once every 9121192 calls.
  public static int nextRandom()
  {
    int calls = MappedIterator.callCount;
    int mod = calls % 9121192;
    MappedIterator.callCount = calls + 1;
    if (mod != 0) return randomValue;

    // A new Random is created for each refresh. Between refreshes every caller gets the cached
    // value, and the first call refreshes because callCount starts at 0.
    return randomValue = new Random().nextInt();
  }
}

/*
 * Each public Iterator method wraps this in an array, draws four IteratorTokenSource values and
 * calls dispatch with a method-specific constant pair. Selector 1 maps to takeNext, 2 to create, 3
 * to removeCurrent, and anything else to checkHasNext. Instances come only from create, because
 * the constructor is private. Both hasNext and next replace an exhausted iterator with a fresh one
 * from the iterable. Static stateSeed and stateCounter are shared by all instances.
 */
package app.tango.util;

import java.util.Iterator;

// Iterator over an Iterable that starts again from the beginning once exhausted.
public final class ServiceIterator<E> implements Iterator<E> {
   public static int tokenCalls;
   public static int cachedToken;
   private static int stateSeed = 1;
   private static int stateCounter;
   /**
    * This is the current pass over the iterable, and it is replaced each time it runs dry.
    */
   private Iterator<E> iterator;
   /**
    * The source is asked for a new iterator on every restart, so it must support repeated
    * iteration.
    */
   private final Iterable<E> iterable;

   // An opaque arithmetic predicate over the arguments selects the operation.
   public static Object dispatch(int p0, Object[] args, int p1, int p2, int p3, int p4, int p5) {
      int t0 = ~p5;
      int t1 = ~p0;
      int t2 = ~(t0 | t1) | p4;
      int t3 = t1 | p4;
      int t4 = ~(~p4 | p5) | ~t3;
      int t5 = ~(p0 | (t0 | p4)) | ~(t3 | p5);
      int t6 = p4 + p5 + p3 + 528639218 * p2 + -532493036 * p1;
      int t7 = t6 * t6;
      int t8 = p4 * -1573143961 + 2078511484 + p5 * -1573143961 + t2 * 1872 + t4 * -936 + t5 * 936
            + p3 * -1573143025 + p2 * 123045422 + p1 * -1548035028 + t7 * 1845559296;
      int selector = p4 * 873666089 - 1460666368 + 873666089 * p5 + -875965520 * t2 + 437982760 * t4
            + -437982760 * t5 + 435683328 * p3 + 1819279360 * p2 + -1621098496 * p1 + 586088448 * t7
            + t8 * t8 * 1848705024;
      // The nested comparisons map selector values 1, 2 and 3 to next, create and remove, and
      // every other value to hasNext.
      if (selector != 1) {
         if (selector != 2) {
            if (selector != 3) {
               return checkHasNext(args);
            }

            return removeCurrent(args);
         }

         return create(args);
      }

      return takeNext(args);
   }

   private static Object create(Object[] args) {
      // args[0] must be an Iterable. The constructor calls iterator() on it at once, so a null
      // source fails here.
      Iterable source = (Iterable)args[0];
      ServiceIterator created = new ServiceIterator(source);
      int step = stateCounter + 1;
      stateSeed = step % 128;
      if (step % 2 == 0) {
         int trap = 13 / 0;
      }

      return created;
   }

   private ServiceIterator(Iterable<E> iterable) {
      this.iterable = iterable;
      this.iterator = this.iterable.iterator();
   }

   private static Object checkHasNext(Object[] args) {
      ServiceIterator cycling = (ServiceIterator)args[0];
      stateCounter = (stateSeed + 93) % 128;
      // An exhausted pass is replaced before answering. The answer is therefore false only when a
      // fresh iterator has nothing, as with an empty collection.
      if (!cycling.iterator.hasNext()) {
         int step = stateCounter + 99;
         stateSeed = step % 128;
         if (step % 2 == 0) {
            cycling.iterator = cycling.iterable.iterator();
            int trap = 82 / 0;
         } else {
            cycling.iterator = cycling.iterable.iterator();
         }

         stateCounter = (stateSeed + 87) % 128;
      }

      boolean hasNext = cycling.iterator.hasNext();
      stateSeed = (stateCounter + 121) % 128;
      return hasNext;
   }

   private static Object takeNext(Object[] args) {
      ServiceIterator cycling = (ServiceIterator)args[0];
      int token = IteratorTokenSource.getToken();
      int t0 = ~token;
      int t1 = ~(t0 & 0x84a290e2 | t0 ^ 0x84a290e2);
      int t2 = 0x311c2200 & t1;
      int t3 = (t1 | 0x311c2200) & ~t2;
      int t4 = -~-(-((t3 & t2 | t3 ^ t2) * 184));
      int t5 = token & 0x4801000;
      int t6 = (0x4801000 | token) & ~t5;
      int t7 = ((0x25b443c4 | t4) << 1) - (t4 ^ 0x25b443c4) - 1 - ~-~-(-((t6 & t5 | t6 ^ t5) * -184)) - 1;
      int t8 = ~t7 + (t7 << 1);
      int t9 = ~token;
      int t10 = 0x4ec15d1d & t9;
      int t11 = (t9 | 0x4ec15d1d) & ~t10 | t10;
      int t12 = ((t11 | ~t11) & ~t11) * 184;
      int t13 = t8 & t12;
      int t14 = t12 | t8;
      int t15 = (t13 ^ t14) + ((t14 & t13) << 1);
      int otherToken = IteratorTokenSource.getToken();
      int t16 = 0x15642e31 & otherToken;
      int t17 = ~t16 & (0x15642e31 | otherToken);
      int t18 = ~otherToken;
      int t19 = t16 & t17 | t17 ^ t16;
      int t20 = (t19 | ~t19) & ~t19;
      int t21 = ~t20 & 0x1e88601d | t20 & 0xe1779fe2;
      int t22 = t20 & 0x1e88601d;
      int t23 = -(-((t22 & t21 | t21 ^ t22) * 56));
      int t24 = 0xd82d6d3e & t23;
      int t25 = t24 + (t23 ^ 0xd82d6d3e | t24);
      int t26 = (t25 ^ 0xfbb81d91) + ((0xfbb81d91 & t25) << 1) - 1;
      int t27 = t18 & 0xe1779fe2 | ~t18 & 0x1e88601d;
      int t28 = t18 & 0x1e88601d;
      int t29 = ~(t28 & t27 | t27 ^ t28);
      int t30 = 0x15642e31 & t29;
      int t31 = (t29 | 0x15642e31) & ~t30;
      int t32 = -~-(-((t31 & t30 | t31 ^ t30) * 56));
      // Which branch runs depends only on the two values drawn from IteratorTokenSource above.
      if (t15 <= (t26 & t32) + (t32 | t26) - 1) {
         cycling.iterator.hasNext();
         throw null;
      } else {
         // Restarting before calling next makes the sequence wrap around. For the list [a, b],
         // three calls return a, b, a.
         if (!cycling.iterator.hasNext()) {
            cycling.iterator = cycling.iterable.iterator();
            stateSeed = (stateCounter + 53) % 128;
         }

         Object element = cycling.iterator.next();
         int step = stateSeed + 77;
         stateCounter = step % 128;
         if (step % 2 != 0) {
            int trap = 41 / 0;
         }

         return element;
      }
   }

   private static Object removeCurrent(Object[] args) {
      ServiceIterator cycling = (ServiceIterator)args[0];
      stateCounter = (stateSeed + 35) % 128;
      // This acts on whichever pass is current, so after a wrap it targets the new iterator.
      // Support for removal depends on the iterable's own iterator.
      cycling.iterator.remove();
      int step = stateCounter + 41;
      stateSeed = step % 128;
      if (step % 2 == 0) {
         throw null;
      }

      // The result is discarded by remove, which is void.
      return null;
   }

   // Refreshes the cached process start time once every 6111643 calls.
   public static int getToken() {
      int calls = tokenCalls;
      int phase = calls % 6111643;
      tokenCalls = calls + 1;
      if (phase != 0) {
         return cachedToken;
      } else {
         // The cached value is the process start uptime truncated to int. It is refreshed on call
         // 0, on call 6111643, and at every later multiple.
         int startTime = (int)android.os.Process.getStartUptimeMillis();
         cachedToken = startTime;
         return cachedToken;
      }
   }

   @Override
   public final void remove() {
      Object[] args = {this};
      int firstToken = IteratorTokenSource.getToken();
      int secondToken = IteratorTokenSource.getToken();
      int thirdToken = IteratorTokenSource.getToken();
      // Argument order is first token to p0, fourth to p1, third to p2 and second to p3, followed
      // by the constant pair.
      dispatch(firstToken, args, IteratorTokenSource.getToken(), thirdToken, secondToken, 1939642878, -1939642875);
   }

   @Override
   public final E next() {
      Object[] args = {this};
      int firstToken = IteratorTokenSource.getToken();
      int secondToken = IteratorTokenSource.getToken();
      int thirdToken = IteratorTokenSource.getToken();
      return (E)dispatch(firstToken, args, IteratorTokenSource.getToken(), thirdToken, secondToken, 1423701732,
            -1423701731);
   }

   @Override
   public final boolean hasNext() {
      Object[] args = {this};
      int firstToken = IteratorTokenSource.getToken();
      int secondToken = IteratorTokenSource.getToken();
      int thirdToken = IteratorTokenSource.getToken();
      return (Boolean)dispatch(firstToken, args, IteratorTokenSource.getToken(), thirdToken, secondToken,
            -1886613243, 1886613243);
   }
}

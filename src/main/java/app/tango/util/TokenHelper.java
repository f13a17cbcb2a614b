/*
 * Static utilities with no instances. dispatch evaluates an integer expression over its ints. A
 * result of exactly 1 runs collect, which copies an Iterable into a new ArrayList in iteration
 * order. Any other result runs join, which maps each element to a CharSequence and concatenates
 * the results with a separator between neighbours. getToken separately caches the calling thread's
 * id. Both helpers update the shared static stateSeed and stateCounter.
 */
package app.tango.util;

import java.util.ArrayList;
import java.util.Iterator;

public final class TokenHelper {
   public static int tokenCalls;
   public static int cachedToken;
   private static int stateSeed = 1;
   private static int stateCounter;

   // An opaque arithmetic predicate over the arguments selects join or collect.
   public static Object dispatch(int p0, int p1, Object[] args, int p2, int p3, int p4, int p5) {
      int t0 = ~p0;
      int t1 = ~(t0 | p1) | p3;
      int t2 = ~p3;
      int t3 = ~(t2 | p1 | p0);
      int t4 = ~(p0 | t2) | p1 | ~(t0 | p3);
      int t5 = p1 + p3 + p2 + -381402339 * p4 + -2062754392 * p5;
      int t6 = t5 * t5;
      int t7 = p1 * -1355236691 - 921838429 + p3 * -1355236103 + t1 * -294 + t3 * -294 + t4 * 294 + p2 * -1355236397
            + p4 * -1583251481 + p5 * 1682205048 + t6 * -427491328;
      if (1317609343 * p1 + 1063714816 + 1288888451 * p3 + t1 * 14360446 + 14360446 * t3 + -14360446 * t4
            + 1303248896 * p2 + 1454768128 * p4 + 808452096 * p5 + -1790509056 * t6 + t7 * t7 * 844169216 != 1) {
         return join(args);
      }

      return collect(args);
   }

   // Refreshes the cached thread id once every 5910840 calls.
   public static int getToken() {
      int calls = tokenCalls;
      int phase = calls % 5910840;
      tokenCalls = calls + 1;
      if (phase != 0) {
         return cachedToken;
      } else {
         // The cache holds the id of whichever thread made the refreshing call, so other threads
         // may receive a different thread's id until the next refresh.
         int tid = android.os.Process.myTid();
         cachedToken = tid;
         return cachedToken;
      }
   }

   private static Object collect(Object[] args) {
      ArrayList list = new ArrayList();
      // args[0] must be an Iterable. An empty one yields an empty list.
      Iterator iterator = ((Iterable)args[0]).iterator();
      int step = stateSeed + 67;

      while(true) {
         stateCounter = step % 128;
         if (!iterator.hasNext()) {
            int check = stateSeed + 97;
            stateCounter = check % 128;
            if (check % 2 != 0) {
               throw null;
            }

            return list;
         }

         stateCounter = (stateSeed + 109) % 128;
         // Elements are appended in iteration order, and duplicates and nulls are kept as the
         // iterator yields them.
         list.add(iterator.next());
         step = stateSeed + 65;
      }
   }

   private static Object join(Object[] args) {
      // args holds the separator, the mapper and the elements, in that order. The mapper's results
      // are cast to CharSequence, so it must return one.
      CharSequence separator = (CharSequence)args[0];
      ElementMapper mapper = (ElementMapper)args[1];
      Iterable elements = (Iterable)args[2];
      StringBuilder builder = new StringBuilder();
      Iterator iterator = elements.iterator();
      // The first element is written without a separator, and every later element is preceded by
      // one. With separator "," and elements "a", "b", "c" mapped to themselves, the result is
      // "a,b,c". An empty iterable gives "".
      if (iterator.hasNext()) {
         int step = stateCounter + 35;
         stateSeed = step % 128;
         if (step % 2 == 0) {
            builder.append((CharSequence)mapper.apply(iterator.next()));
            int trap = 75 / 0;
         } else {
            builder.append((CharSequence)mapper.apply(iterator.next()));
         }

         while(iterator.hasNext()) {
            int loopStep = stateCounter + 57;
            stateSeed = loopStep % 128;
            if (loopStep % 2 == 0) {
               builder.append(separator);
               builder.append((CharSequence)mapper.apply(iterator.next()));
               int trap = 93 / 0;
            } else {
               builder.append(separator);
               builder.append((CharSequence)mapper.apply(iterator.next()));
            }

            stateSeed = (stateCounter + 59) % 128;
         }
      }

      String joined = builder.toString();
      int endStep = stateCounter + 87;
      stateSeed = endStep % 128;
      if (endStep % 2 == 0) {
         int trap = 37 / 0;
      }

      return joined;
   }
}

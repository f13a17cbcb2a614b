/*
 * Wraps a ValueBox so that key equality and hashing both come from the boxed connection. hashCode
 * and equals each pack their operands into an array, draw four values from KeyTokenSource and pass
 * them to dispatch with a fixed pair of constants. dispatch evaluates an integer expression over
 * its six ints and sends the call either to the hashing path or to isEqual. Both paths read and
 * rewrite the static stateSeed and stateCounter, which every instance shares.
 */
package app.tango.util;

import android.os.SystemClock;

public final class ConnectionKey {
   public static int tokenCalls;
   public static int cachedToken;
   private static int stateSeed = 1;
   private static int stateCounter;
   public final ValueBox<BoxedValue> connection;

   public ConnectionKey(ValueBox<BoxedValue> connection) {
      this.connection = connection;
   }

   // Refreshes the cached uptime once every 6945050 calls.
   public static int getToken() {
      // The counter takes the remainder before it is incremented. Call 0 has phase 0 and reads the
      // clock. Calls 1 through 6945049 return the cache, and call 6945050 reads the clock again.
      int calls = tokenCalls;
      int phase = calls % 6945050;
      tokenCalls = calls + 1;
      if (phase != 0) {
         return cachedToken;
      } else {
         // The cast keeps only the low 32 bits of the millisecond count.
         int uptime = (int)SystemClock.elapsedRealtime();
         cachedToken = uptime;
         return cachedToken;
      }
   }

   // An opaque arithmetic predicate over the arguments selects hashing or comparison.
   public static Object dispatch(Object[] args, int p0, int p1, int p2, int p3, int p4, int p5) {
      int t0 = ~p4;
      int t1 = ~p0;
      int t2 = ~(t0 | p3) | ~(t0 | t1);
      int t3 = ~p3;
      int t4 = ~(p0 | (t3 | p4)) | t2;
      int t5 = ~(t1 | t3);
      int t6 = p3 + p4 + p1 + -1228711472 * p5 + -141981132 * p2;
      int t7 = t6 * t6;
      int t8 = p3 * -646461497 - 273503129 + p4 * -646460521 + t4 * 488 + t2 * -976 + t5 * 488 + p1 * -646461009
            + p5 * 1623110960 + p2 * -2035004020 + t7 * 33882112;
      // Any result other than exactly 1 takes the equality path.
      if (-639131287 * p3 - 2072313856 + 1118068377 * p4 + t4 * -1268883816 + -1757199664 * t2 + -1268883816 * t5
            + -1908015104 * p1 + -287309824 * p5 + -1573388288 * p2 + -2138374144 * t7 + t8 * t8 * -1051394048
            != 1) {
         return isEqual(args);
      }

      ConnectionKey key = (ConnectionKey)args[0];
      // Each update is reduced mod 128, which keeps both fields in 0..127. For example, with
      // stateCounter at 0, stateSeed becomes 95 and stateCounter becomes (95+39)%128 = 6.
      stateSeed = (stateCounter + 95) % 128;
      // The hash is just the boxed connection's hashCode, so keys that wrap equal connections hash
      // alike.
      int hash = key.connection.hashCode();
      stateCounter = (stateSeed + 39) % 128;
      return hash;
   }

   private static Object isEqual(Object[] args) {
      ConnectionKey key = (ConnectionKey)args[0];
      Object other = args[1];
      int seed = stateSeed;
      int step = seed + 47;
      int counter = step % 128;
      stateCounter = counter;
      if (step % 2 != 0) {
         throw null;
      } else if (key == other) {
         stateSeed = (counter + 91) % 128;
         return true;
      } else {
         // A null other, or one of a different runtime class, falls through to the Boolean.FALSE
         // return.
         if (other != null) {
            stateCounter = (seed + 45) % 128;
            if (key.getClass() == other.getClass()) {
               ConnectionKey otherKey = (ConnectionKey)other;
               // Two distinct keys are equal exactly when their boxed connections are equal.
               boolean equal = key.connection.equals(otherKey.connection);
               stateCounter = (stateSeed + 89) % 128;
               return equal;
            }
         }

         int check = stateCounter + 45;
         stateSeed = check % 128;
         if (check % 2 == 0) {
            throw null;
         } else {
            return Boolean.FALSE;
         }
      }
   }

   @Override
   public final int hashCode() {
      Object[] args = {this};
      int firstToken = KeyTokenSource.getToken();
      int secondToken = KeyTokenSource.getToken();
      int thirdToken = KeyTokenSource.getToken();
      // The tokens fill p0, p1, p2 and p5, and the constants fill p3 and p4. The result is unboxed
      // as an Integer.
      return ((Integer)dispatch(args, firstToken, secondToken, KeyTokenSource.getToken(), 1817119078, -1817119077,
            thirdToken)).intValue();
   }

   @Override
   public final boolean equals(Object other) {
      Object[] args = {this, other};
      int firstToken = KeyTokenSource.getToken();
      int secondToken = KeyTokenSource.getToken();
      int thirdToken = KeyTokenSource.getToken();
      return (Boolean)dispatch(args, firstToken, secondToken, KeyTokenSource.getToken(), 1886967529, -1886967529,
            thirdToken);
   }
}

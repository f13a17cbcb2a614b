/*
 * Holds a name through NamedItem and serves a cached random int. getToken draws that int from a
 * new Random on calls 0, 5031287, 10062574, and so on.
 */
package app.tango.util;

import java.util.Random;

public final class RandomIdentifier extends NamedItem {
   public static int tokenCalls;
   public static int cachedToken;

   public RandomIdentifier(String name) {
      super(name);
   }

   // Refreshes the cached random value once every 5031287 calls.
   public static int getToken() {
      int calls = tokenCalls;
      int phase = calls % 5031287;
      tokenCalls = calls + 1;
      if (phase != 0) {
         return cachedToken;
      } else {
         int value = (new Random()).nextInt();
         cachedToken = value;
         return cachedToken;
      }
   }
}

/*
 * Holds a name through NamedItem and serves a cached process uid. getToken rereads the uid on
 * calls 0, 8473885, and every later multiple of 8473885.
 */
package app.tango.util;

public final class UidHolder extends NamedItem {
   public static int tokenCalls;
   public static int cachedToken;

   public UidHolder(String name) {
      super(name);
   }

   // Refreshes the cached uid once every 8473885 calls.
   public static int getToken() {
      int calls = tokenCalls;
      int phase = calls % 8473885;
      tokenCalls = calls + 1;
      if (phase != 0) {
         return cachedToken;
      } else {
         int uid = android.os.Process.myUid();
         cachedToken = uid;
         return cachedToken;
      }
   }
}

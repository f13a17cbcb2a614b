/*
 * createDeviceContext turns a Map into a JSONObject. Protection computes an integer test from its
 * six int arguments and sends args to buildPrimary or buildAlternate. buildPrimary gets a Map
 * through enforceCallingPermission.BuildConfig and hands its entry set, with a lambda, to
 * onServiceDisconnected.BuildConfig; the lambda calls back into Protection for each entry.
 * buildAlternate converts one Map.Entry. Both builders advance the shared counters stateA and
 * stateB, which are kept below 128.
 */
package app.tango.o;

import java.util.Map;

import org.json.JSONObject;

public final class createDeviceContext {
   private static int stateA = 1;
   private static int stateB = 0;

   // An arithmetic predicate over the arguments picks the handler.
   public static Object Protection(int w, int x, int y, int z, int keyLow, int keyHigh, Object[] args) {
      int notHigh = ~keyHigh;
      int notLow = ~keyLow;
      // By De Morgan this is keyHigh & keyLow & ~y; the next two lines likewise reduce to (keyHigh
      // & y) | (keyLow & ~keyHigh & ~y) and (keyHigh & ~y) | (keyLow & y).
      int bothNotY = ~(notHigh | notLow | y);
      int notY = ~y;
      int highYOrLowOnly = ~(notHigh | notY) | ~(notLow | keyHigh | y);
      int highNotYOrLowY = ~(y | notHigh) | ~(notLow | notY);
      int linear = keyHigh + keyLow + z + -1255669517 * x + 533247121 * w;
      int linearSquared = linear * linear;
      int poly = keyHigh * -122328301 - 2132886715 + keyLow * -122328301 + bothNotY * 272 + highYOrLowOnly * 272
            + highNotYOrLowY * 272 + z * -122328029 + x * -1196579527 + w * 656595923 + linearSquared * 138215424;
      // All products wrap in 32-bit int arithmetic, so the result depends on overflow; only a
      // value of exactly 1 selects buildAlternate.
      if (keyHigh * -1895547823 - 858849280 + -1895547823 * keyLow + bothNotY * -204618832 + highYOrLowOnly * -204618832
            + -204618832 * highNotYOrLowY + -2100166656 * z + 760610816 * x + -1057882112 * w
            + 1344208896 * linearSquared + poly * poly * -833028096 != 1) {
         return buildPrimary(args);
      }
      return buildAlternate(args);
   }

   private static Object buildPrimary(Object[] args) {
      Object[] resultArgs = new Object[1];
      Object[] mapArgs = new Object[2];
      // args[0] must be an enforceCallingPermission, or the cast throws ClassCastException.
      Object[] permissionArgs = {(enforceCallingPermission) args[0]};
      int state = stateB;
      int common = state & 0x79;
      int differing = (state | 0x79) & ~common;
      int carry = common << 1;
      // The bit steps add 0x79 (121) to stateB, so stateB 0 gives stateA 121.
      stateA = (((differing | carry) << 1) - (differing ^ carry)) % 128;
      Object[] noArgs = new Object[0];
      int selectKeyA = enforceCallingPermission.getToken.protection();
      int selectKeyB = enforceCallingPermission.getToken.protection();
      int selectKeyC = enforceCallingPermission.getToken.protection();
      onOptionsItemSelected selected = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
            selectKeyC, selectKeyA, 240665107, selectKeyB, -240665107, noArgs);

      // The lambda passes the fixed pair -1041645190 and 1041645191, whose sum is 1, as keyLow and
      // keyHigh to Protection.
      onBind bind = (onBind<Map.Entry, Map.Entry>) entry -> {
         Object[] entryArgs = {entry};
         int keyA = bindIsolatedService.BuildConfig();
         int keyB = bindIsolatedService.BuildConfig();
         int keyC = bindIsolatedService.BuildConfig();
         return (Map.Entry) Protection(bindIsolatedService.BuildConfig(), keyC, keyA, keyB, -1041645190, 1041645191,
               entryArgs);
      };

      mapArgs[0] = selected;
      int serviceKeyA = onServiceConnected.BuildConfig();
      int serviceKeyB = onServiceConnected.BuildConfig();
      // The cast requires enforceCallingPermission.BuildConfig to return a Map, whose entry set is
      // passed on with the lambda.
      mapArgs[1] = onServiceDisconnected.BuildConfig(bind,
            ((Map) enforceCallingPermission.BuildConfig(permissionArgs, -62603683, 62603684, onServiceConnected.BuildConfig(),
            serviceKeyB, onServiceConnected.BuildConfig(), serviceKeyA)).entrySet());
      int wrapKeyA = enforceCallingPermission.getToken.protection();
      int wrapKeyB = enforceCallingPermission.getToken.protection();
      int wrapKeyC = enforceCallingPermission.getToken.protection();
      resultArgs[0] = (onOptionsItemSelected) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
            wrapKeyC, wrapKeyA, 929948681, wrapKeyB, -929948674, mapArgs);
      int jsonKeyA = enforceCallingPermission.getToken.protection();
      int jsonKeyB = enforceCallingPermission.getToken.protection();
      int jsonKeyC = enforceCallingPermission.getToken.protection();
      // Wraps resultArgs, which holds the builder made from selected and the mapped entries, to
      // produce the JSONObject returned below.
      JSONObject mapReceiver = (JSONObject) onOptionsItemSelected.Protection(enforceCallingPermission.getToken.protection(),
            jsonKeyC, jsonKeyA, 826208733, jsonKeyB, -826208728, resultArgs);

      int current = stateA;
      int shared = current & 0x6d;
      int merged = current ^ 0x6d | shared;
      // The bit steps add 0x6d (109) to stateA, so stateA 121 gives sum 230 and stateB 102.
      int sum = ((shared | merged) << 1) - (merged ^ shared);
      stateB = sum % 128;
      if (sum % 2 != 0) {
         throw null;
      }
      return mapReceiver;
   }

   private static Object buildAlternate(Object[] args) {
      // The key must be a checkCallingPermission and the value a Long, or the casts below throw
      // ClassCastException.
      Map.Entry entry = (Map.Entry) args[0];
      // This equals stateA + 25, so stateA 121 gives 146 and stateB 18.
      int next = -2 - ~(stateA + 26);
      stateB = next % 128;
      if (next % 2 != 0) {
         Object[] entryArgs = {((checkCallingPermission) entry.getKey()).Messages, (Long) entry.getValue()};
         int token = ProtectionConnectionQueuedReceiver.getToken();
         Map.Entry converted = (Map.Entry) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(),
               entryArgs, token, ProtectionConnectionQueuedReceiver.getToken(), -321502356,
               ProtectionConnectionQueuedReceiver.getToken(), 321502358);
         int trap = 40 / 0;
         return converted;
      }
      // getApplication.BuildConfig receives the key's Messages field and the value as a pair.
      Object[] entryArgs = {((checkCallingPermission) entry.getKey()).Messages, (Long) entry.getValue()};
      int token = ProtectionConnectionQueuedReceiver.getToken();
      return (Map.Entry) getApplication.BuildConfig(ProtectionConnectionQueuedReceiver.getToken(), entryArgs, token,
            ProtectionConnectionQueuedReceiver.getToken(), -321502356,
            ProtectionConnectionQueuedReceiver.getToken(), 321502358);
   }
}

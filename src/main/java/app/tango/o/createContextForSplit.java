package app.tango.o;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import org.json.JSONArray;

public final class createContextForSplit {
   private static byte[] keyBytes = null;
   private static int keyIndex = 0;

   static {
      initStatics();
   }

   private static int counterA = 0;
   private static int counterB = 1;
   private static int stateA = 0;
   private static int stateB = 1;
   private static long seedValue = 4074635102617688381L;
   private static int seedInt = -1730324163;
   private static char seedChar = '\u06e4';

   static void initStatics() {
      keyBytes = new byte[]{};
      keyIndex = 233;
   }

   // Builds a name from keyBytes for the reflective lookups.
   private static String buildName(int base, short lengthKey, short indexKey) {
      int index = 3 - indexKey * 2;
      int value = 106 - base;
      int length = 1 - lengthKey * 3;
      byte[] source = keyBytes;
      byte[] bytes = new byte[length];
      int position = 0;
      if (source == null) {
         value = -value + length;
      }
      while (true) {
         int nextPosition = position + 1;
         bytes[position] = (byte) value;
         if (nextPosition == length) {
            return new String(bytes, 0);
         }
         index++;
         value = -source[index] + value;
         position = nextPosition;
      }
   }

   // Decodes the obfuscated text into out[0].
   private static void decryptString(int i, String encryptedData, char xorKey, String magicKey, String targetString, Object[] out) {
      try {
         int next = counterB + 3;
         counterA = next % 128;
         if (next % 2 != 0) {
            throw null;
         }
         char[] targetChars = targetString != null ? targetString.toCharArray() : null;
         char[] magicChars;
         if (magicKey != null) {
            counterB = (counterA + 119) % 128;
            magicChars = magicKey.toCharArray();
         } else {
            magicChars = null;
         }
         char[] dataChars = encryptedData != null ? encryptedData.toCharArray() : null;
         getClassLoader helperClass = new getClassLoader();
         int targetLength = targetChars.length;
         char[] firstKey = new char[targetLength];
         int magicLength = magicChars.length;
         char[] secondKey = new char[magicLength];
         System.arraycopy(targetChars, 0, firstKey, 0, targetLength);
         System.arraycopy(magicChars, 0, secondKey, 0, magicLength);
         firstKey[0] ^= xorKey;
         secondKey[2] += (char) i;
         int dataLength = dataChars.length;
         char[] decoded = new char[dataLength];
         helperClass.protection = 0;
         while (helperClass.protection < dataLength) {
            try {
               Object[] firstArgs = {helperClass};
               Object firstMethod = getCodeCacheDir.Protection(-1055340773);
               if (firstMethod == null) {
                  float maxVolume = AudioTrack.getMaxVolume();
                  int start = 1682 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                  int count = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 29;
                  char seed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                  byte zero = (byte) 0;
                  firstMethod = getCodeCacheDir.protection(start, count, seed, 653700707, false, buildName((byte) 7, zero, zero),
                        new Class[]{Object.class});
               }
               int firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);

               Object[] secondArgs = {helperClass};
               Object secondMethod = getCodeCacheDir.Protection(-1350053073);
               if (secondMethod == null) {
                  double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  int start = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 2740;
                  int count = TextUtils.lastIndexOf("", '0', 0, 0) + 36;
                  char seed = (char) (TextUtils.getTrimmedLength("") + 52282);
                  byte low = (byte) (keyIndex & 0x1f);
                  byte zero = (byte) 0;
                  secondMethod = getCodeCacheDir.protection(start, count, seed, 1214888535, false, buildName(low, zero, zero),
                        new Class[]{Object.class});
               }
               int secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);

               int mixed = firstKey[helperClass.protection % 4] * 32718;
               char magicChar = secondKey[firstIndex];
               Object[] thirdArgs = new Object[3];
               thirdArgs[2] = (int) magicChar;
               thirdArgs[1] = mixed;
               thirdArgs[0] = helperClass;
               Object thirdMethod = getCodeCacheDir.Protection(-1245940162);
               Class<Integer> intType = int.class;
               if (thirdMethod == null) {
                  int start = View.MeasureSpec.makeMeasureSpec(0, 0) + 2089;
                  int count = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 63;
                  char seed = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                  byte zero = (byte) 0;
                  thirdMethod = getCodeCacheDir.protection(start, count, seed, 1381113670, false, buildName(zero, zero, zero),
                        new Class[]{Object.class, intType, intType});
               }
               ((Method) thirdMethod).invoke(null, thirdArgs);

               int mixedSecond = firstKey[secondIndex] * 32718;
               char magicAgain = secondKey[firstIndex];
               Object[] fourthArgs = new Object[2];
               fourthArgs[1] = (int) magicAgain;
               fourthArgs[0] = mixedSecond;
               Object fourthMethod = getCodeCacheDir.Protection(1547462894);
               if (fourthMethod == null) {
                  int start = 599 - View.resolveSizeAndState(0, 0, 0);
                  int count = TextUtils.lastIndexOf("", '0', 0, 0) + 29;
                  char seed = (char) (16772 - TextUtils.indexOf("", '0'));
                  byte two = (byte) 2;
                  byte zero = (byte) (two - 2);
                  fourthMethod = getCodeCacheDir.protection(start, count, seed, -1143864938, false, buildName(two, zero, zero),
                        new Class[]{intType, intType});
               }
               char mixedChar = (Character) ((Method) fourthMethod).invoke(null, fourthArgs);

               secondKey[secondIndex] = mixedChar;
               char keyChar = firstKey[secondIndex] = helperClass.isInProtectionProcess;
               int position = helperClass.protection;
               decoded[position] = (char) (int) (keyChar ^ dataChars[position] ^ (seedValue ^ 0x388c030998dd593dL)
                     ^ (int) (seedInt ^ 0x388c030998dd593dL) ^ (char) (int) (seedChar ^ 0x388c030998dd593dL));
               helperClass.protection = position + 1;
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
         }
         out[0] = new String(decoded);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   static JSONArray BuildConfig(stopForeground foreground) {
      int next = stateB + 99;
      stateA = next % 128;
      if (next % 2 == 0) {
         Object[] resultArgs = new Object[1];
         Object[] tokenArgs = new Object[2];
         Object[] arrayArgs = new Object[2];
         Object[] textArgs = new Object[2];
         Object[] noArgs = new Object[0];
         int newKeyA = createContext.isInProtectionProcess();
         int newKeyB = createContext.isInProtectionProcess();
         JsonArrayBuilder builder = (JsonArrayBuilder) JsonArrayBuilder.Protection(noArgs, -873688545, 873688549, newKeyA,
               createContext.isInProtectionProcess(), newKeyB, createContext.isInProtectionProcess());
         textArgs[0] = builder;
         textArgs[1] = (String) foreground.isInProtectionProcess.isInProtectionProcess();
         arrayArgs[0] = builder;
         int textKeyA = createContext.isInProtectionProcess();
         int textKeyB = createContext.isInProtectionProcess();
         JsonArrayBuilder textBuilder = (JsonArrayBuilder) JsonArrayBuilder.Protection(textArgs, 1896927483, -1896927481, textKeyA,
               createContext.isInProtectionProcess(), textKeyB, createContext.isInProtectionProcess());
         Object[] innerArrayArgs = new Object[1];
         Object[] innerArgs = new Object[2];
         Object[] noInnerArgs = new Object[0];
         int innerNewKeyA = createContext.isInProtectionProcess();
         int innerNewKeyB = createContext.isInProtectionProcess();
         innerArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(noInnerArgs, -873688545, 873688549, innerNewKeyA,
               createContext.isInProtectionProcess(), innerNewKeyB, createContext.isInProtectionProcess());
         innerArgs[1] = foreground.Protection;
         int innerKeyA = createContext.isInProtectionProcess();
         int innerKeyB = createContext.isInProtectionProcess();
         innerArrayArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(innerArgs, 1638392314, -1638392305, innerKeyA,
               createContext.isInProtectionProcess(), innerKeyB, createContext.isInProtectionProcess());
         int innerArrayKeyA = createContext.isInProtectionProcess();
         int innerArrayKeyB = createContext.isInProtectionProcess();
         arrayArgs[1] = (JSONArray) JsonArrayBuilder.Protection(innerArrayArgs, 902074790, -902074789, innerArrayKeyA,
               createContext.isInProtectionProcess(), innerArrayKeyB, createContext.isInProtectionProcess());
         int arrayKeyA = createContext.isInProtectionProcess();
         int arrayKeyB = createContext.isInProtectionProcess();
         tokenArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(arrayArgs, -1622344772, 1622344775, arrayKeyA,
               createContext.isInProtectionProcess(), arrayKeyB, createContext.isInProtectionProcess());
         tokenArgs[1] = foreground.getToken;
         int tokenKeyA = createContext.isInProtectionProcess();
         int tokenKeyB = createContext.isInProtectionProcess();
         resultArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(tokenArgs, 1703622605, -1703622598, tokenKeyA,
               createContext.isInProtectionProcess(), tokenKeyB, createContext.isInProtectionProcess());
         int resultKeyA = createContext.isInProtectionProcess();
         int resultKeyB = createContext.isInProtectionProcess();
         JSONArray array = (JSONArray) JsonArrayBuilder.Protection(resultArgs, 902074790, -902074789, resultKeyA,
               createContext.isInProtectionProcess(), resultKeyB, createContext.isInProtectionProcess());
         int check = stateA + 67;
         stateB = check % 128;
         if (check % 2 == 0) {
            throw null;
         }
         return array;
      }
      Object[] resultArgs = new Object[1];
      Object[] tokenArgs = new Object[2];
      Object[] arrayArgs = new Object[2];
      Object[] textArgs = new Object[2];
      Object[] noArgs = new Object[0];
      int newKeyA = createContext.isInProtectionProcess();
      int newKeyB = createContext.isInProtectionProcess();
      JsonArrayBuilder builder = (JsonArrayBuilder) JsonArrayBuilder.Protection(noArgs, -873688545, 873688549, newKeyA,
            createContext.isInProtectionProcess(), newKeyB, createContext.isInProtectionProcess());
      textArgs[0] = builder;
      textArgs[1] = (String) foreground.isInProtectionProcess.isInProtectionProcess();
      arrayArgs[0] = builder;
      int textKeyA = createContext.isInProtectionProcess();
      int textKeyB = createContext.isInProtectionProcess();
      JsonArrayBuilder textBuilder = (JsonArrayBuilder) JsonArrayBuilder.Protection(textArgs, 1896927483, -1896927481, textKeyA,
            createContext.isInProtectionProcess(), textKeyB, createContext.isInProtectionProcess());
      Object[] innerArrayArgs = new Object[1];
      Object[] innerArgs = new Object[2];
      Object[] noInnerArgs = new Object[0];
      int innerNewKeyA = createContext.isInProtectionProcess();
      int innerNewKeyB = createContext.isInProtectionProcess();
      innerArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(noInnerArgs, -873688545, 873688549, innerNewKeyA,
            createContext.isInProtectionProcess(), innerNewKeyB, createContext.isInProtectionProcess());
      innerArgs[1] = foreground.Protection;
      int innerKeyA = createContext.isInProtectionProcess();
      int innerKeyB = createContext.isInProtectionProcess();
      innerArrayArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(innerArgs, 1638392314, -1638392305, innerKeyA,
            createContext.isInProtectionProcess(), innerKeyB, createContext.isInProtectionProcess());
      int innerArrayKeyA = createContext.isInProtectionProcess();
      int innerArrayKeyB = createContext.isInProtectionProcess();
      arrayArgs[1] = (JSONArray) JsonArrayBuilder.Protection(innerArrayArgs, 902074790, -902074789, innerArrayKeyA,
            createContext.isInProtectionProcess(), innerArrayKeyB, createContext.isInProtectionProcess());
      int arrayKeyA = createContext.isInProtectionProcess();
      int arrayKeyB = createContext.isInProtectionProcess();
      tokenArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(arrayArgs, -1622344772, 1622344775, arrayKeyA,
            createContext.isInProtectionProcess(), arrayKeyB, createContext.isInProtectionProcess());
      tokenArgs[1] = foreground.getToken;
      int tokenKeyA = createContext.isInProtectionProcess();
      int tokenKeyB = createContext.isInProtectionProcess();
      resultArgs[0] = (JsonArrayBuilder) JsonArrayBuilder.Protection(tokenArgs, 1703622605, -1703622598, tokenKeyA,
            createContext.isInProtectionProcess(), tokenKeyB, createContext.isInProtectionProcess());
      int resultKeyA = createContext.isInProtectionProcess();
      int resultKeyB = createContext.isInProtectionProcess();
      JSONArray array = (JSONArray) JsonArrayBuilder.Protection(resultArgs, 902074790, -902074789, resultKeyA,
            createContext.isInProtectionProcess(), resultKeyB, createContext.isInProtectionProcess());
      throw null;
   }

   public static void getToken(long first, long second) {
      try {
         stateB = (stateA + 21) % 128;
         stateA = (stateB + 47) % 128;
         Object result;
         try {
            Object[] checkArgs = new Object[1];
            Object[] flagArgs = {Boolean.TRUE};
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 196022293;
            long threadTime = SystemClock.currentThreadTimeMillis();
            char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
            Object[] nameOut = new Object[1];
            decryptString(offset, "", key, "\u0000\u0000\u0000\u0000", "", nameOut);
            String methodName = ((String) nameOut[0]).intern();
            Class[] flagTypes = {boolean.class};
            Method flagMethod = Boolean.class.getMethod(methodName, flagTypes);
            flagMethod.setAccessible(true);
            checkArgs[0] = flagMethod.invoke(null, flagArgs);
            Class[] checkTypes = {Object.class};
            Method checkMethod = checkConnection.class.getMethod("isInProtectionProcess", checkTypes);
            checkMethod.setAccessible(true);
            result = checkMethod.invoke(null, checkArgs);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         protection.class.getDeclaredField("isInProtectionProcess").set(null, result);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   createContextForSplit() {
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

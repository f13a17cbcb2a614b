/*
 * Holds five final references (a service handle, a memory handler and three typed connections) and
 * compares and hashes bundles by them. Beside them sits private static machinery. decode rebuilds
 * text from an encoded string: it resolves helper methods through MethodCache, applies a
 * two-character substitution over a character table, then runs an XOR pass. buildName supplies the
 * names the helpers are resolved by. publishFlag uses decode to choose a Boolean method and stores
 * the wrapped result in ProtectionSettings. Counters mod 128 are static and unsynchronized, and
 * their parity steers several branches.
 */
package app.tango.protection;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Immutable bundle of a service handle, a memory handler and three connections.
 */
public final class ServiceBundle {

    /**
     * This initializer is declared before the static block, so the null is written first and the
     * array set by initStatics then replaces it; buildName reads the array as its difference
     * table.
     */
    private static byte[] nameData = null;

    private static int nameDataOffset;

    /**
     * cipherCounter and cipherStep feed each other through additions mod 128 inside decode; the
     * parity of each sum picks a branch in the table and XOR loops.
     */
    private static int cipherCounter;

    private static int cipherStep;

    /**
     * flowCounter and flowStep are stepped mod 128 by equals, hashCode and publishFlag, from any
     * thread and without locking.
     */
    private static int flowCounter;

    private static int flowStep;

    /**
     * Source of the substitution table; decode maps each entry through a resolved helper and then
     * reads cells as row * width + column.
     */
    private static char[] cipherTable;
    /**
     * Mapped through the same helper as the table entries to give the width used in all row and
     * column arithmetic.
     */
    private static char encodedWidth;

    public final ServiceHandle service;

    public final MemoryHandler memoryHandler;

    /**
     * Compared by equals but used by neither hashCode formula.
     */
    public final Connection<Timeout> timeoutConnection;
    public final Connection<TokenRequest> lambdaConnection;
    public final Connection<Failure> throwConnection;

    static {
        // Runs before the counters below are set; initStatics touches only nameData and
        // nameDataOffset.
        initStatics();
        cipherCounter = 0;
        cipherStep = 1;
        flowCounter = 0;
        flowStep = 1;
        cipherTable = new char[]{};
        encodedWidth = '\u6688';
    }

    /**
     * References are stored as given without null checks, but equals and hashCode dereference the
     * fields, so a null field can make them throw NullPointerException.
     */
    public ServiceBundle(ServiceHandle service, MemoryHandler memoryHandler,
                         Connection<Timeout> timeoutConnection, Connection<TokenRequest> lambdaConnection,
                         Connection<Failure> throwConnection) {
        this.service = service;
        this.memoryHandler = memoryHandler;
        this.timeoutConnection = timeoutConnection;
        this.lambdaConnection = lambdaConnection;
        this.throwConnection = throwConnection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match rather than instanceof; since the class is final, no subclass can
        // appear anyway.
        if (ServiceBundle.class != obj.getClass()) {
            return false;
        }
        final ServiceBundle other = (ServiceBundle) obj;
        // Fields are compared in the order service, memory handler, lambda, throw, timeout, and
        // the method returns at the first mismatch.
        if (!service.equals(other.service)) {
            return false;
        }
        if (!memoryHandler.equals(other.memoryHandler)) {
            return false;
        }
        if (!lambdaConnection.equals(other.lambdaConnection)) {
            int next = flowStep + 27;
            flowCounter = next % 128;
            return next % 2 != 0;
        }
        if (!throwConnection.equals(other.throwConnection)) {
            flowStep = (flowCounter + 39) % 128;
            return false;
        }
        return timeoutConnection.equals(other.timeoutConnection);
    }

    @Override
    public final int hashCode() {
        // With flowStep at its initial 1, next is 18, which is even, so the second formula runs:
        // ((service * 31 + memory) * 31 + lambda) * 31 + throw, in int arithmetic that wraps on
        // overflow.
        int next = flowStep + 17;
        flowCounter = next % 128;
        int result1 = next % 2 != 0 ? (((service.hashCode() * 11) - memoryHandler
                .hashCode()) % 1
                - lambdaConnection.hashCode() << 104) >>> throwConnection
                .hashCode() : (((((service
                .hashCode() * 31) + memoryHandler.hashCode()) * 31) + lambdaConnection
                .hashCode()) * 31) + throwConnection.hashCode();
        flowStep = (flowCounter + 81) % 128;
        return result1;
    }

    /**
     * Decodes a digraph-substituted string of the given length and stores it in {@code result[0]}.
     */
    private static void decode(int length, byte shift, String encoded, Object[] result) {
        try {
            // encoded must hold at least length characters; fewer, or a null encoded with a length
            // above zero, raises an exception that leaves through the outer catch.
            char[] source = encoded != null ? encoded.toCharArray() : null;
            // Scratch record passed by reference to the helpers. index marks the current pair and
            // first and second hold its characters; the row and column fields are read after the
            // helper calls.
            CipherState state = new CipherState();
            char[] table = cipherTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            // Labeled block: any reflective failure breaks out with failure set and falls through
            // to the rethrow below, so result[0] is written only on success.
            decoding: {
                // Each table entry is mapped through the method cached under 884380589, which is
                // resolved from computed arguments on a cache miss; the mapped copy replaces table
                // for this call only, and cipherTable stays unchanged.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int step = cipherStep + 85;
                        cipherCounter = step % 128;
                        if (step % 2 != 0) {
                            char entry = table[index];
                            char decodedEntry;
                            try {
                                Object[] arguments = {(int) entry};
                                Object method = MethodCache.lookup(884380589);
                                if (method == null) {
                                    // These platform calls only produce the offset, size and key
                                    // arguments for MethodCache.resolve, and run only when the
                                    // cache has no entry.
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int offset = 562 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    int size = 37 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    byte zero = (byte) 0;
                                    method = MethodCache.resolve(offset, size, key, -749143339, false,
                                            buildName(zero, (byte) (zero | 0x33), zero), new Class[]{intType});
                                }
                                // A failure inside Method.invoke arrives as
                                // InvocationTargetException; the catch stores it so that its cause
                                // can be rethrown later.
                                decodedEntry = (Character) ((Method) method).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            decodedTable[index] = decodedEntry;
                            index = 0;
                            continue;
                        }
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] arguments = {(int) entry};
                            Object method = MethodCache.lookup(884380589);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int offset = 563
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                                int size = 37 - Color.alpha(0);
                                char key = (char) (android.os.Process.myTid() >> 22);
                                byte zero = (byte) 0;
                                method = MethodCache.resolve(offset, size, key, -749143339, false,
                                        buildName(zero, (byte) (zero | 0x33), zero), new Class[]{intType});
                            }
                            decodedEntry = (Character) ((Method) method).invoke(null, arguments);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedTable[index] = decodedEntry;
                        index++;
                    }
                    table = decodedTable;
                }
                // The width goes through the same helper as the table entries, so table cells and
                // width come from one mapping.
                char widthKey = encodedWidth;
                char width;
                try {
                    Object[] arguments = {(int) widthKey};
                    Object method = MethodCache.lookup(884380589);
                    if (method == null) {
                        int offset = 562 - Drawable.resolveOpacity(0, 0);
                        int size = 36 - TextUtils.lastIndexOf("", '0', 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char key = (char) (degrees > 0.0 ? 1
                                : degrees == 0.0 ? 0 : -1);
                        byte zero = (byte) 0;
                        method = MethodCache.resolve(offset, size, key, -749143339, false,
                                buildName(zero, (byte) (zero | 0x33), zero), new Class[]{intType});
                    }
                    width = (Character) ((Method) method).invoke(null, arguments);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                // An odd length leaves the last character unpaired, and it is only shifted back.
                // For length 5 and shift 3, positions 0-1 and 2-3 go through the pair rules and
                // output[4] = source[4] - 3.
                char[] output = new char[length];
                int pairedLength;
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (source[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                // Walks the pairs with state.index stepping by 2; a pair of identical characters
                // is only shifted, like the unpaired tail.
                if (pairedLength > 1) {
                    cipherCounter = (cipherStep + 79) % 128;
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= pairedLength) {
                            break;
                        }
                        char first = source[position];
                        state.first = first;
                        char second = source[position + 1];
                        state.second = second;
                        if (first == second) {
                            cipherStep = (cipherCounter + 25) % 128;
                            output[position] = (char) (first - shift);
                            position++;
                            output[position] = (char) (second - shift);
                        } else {
                            int column;
                            try {
                                // Each of the thirteen arguments is either the shared state or the
                                // width as an int, in the order the parameter types below declare;
                                // the helper returns a column that is then compared with
                                // state.secondColumn.
                                Object[] arguments = new Object[13];
                                arguments[12] = state;
                                arguments[11] = (int) width;
                                arguments[10] = state;
                                arguments[9] = state;
                                arguments[8] = (int) width;
                                arguments[7] = state;
                                arguments[6] = state;
                                arguments[5] = (int) width;
                                arguments[4] = state;
                                arguments[3] = state;
                                arguments[2] = (int) width;
                                arguments[1] = state;
                                arguments[0] = state;
                                Object method = MethodCache.lookup(560558835);
                                if (method == null) {
                                    int offset = 1515 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    int size = ExpandableListView.getPackedPositionType(0L) + 36;
                                    char key = (char) (64868 - TextUtils.indexOf("", "", 0, 0));
                                    byte zero = (byte) 0;
                                    String name = buildName(zero, (byte) (zero | 0x38), zero);
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intParameter = int.class;
                                    parameterTypes[2] = intParameter;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intParameter;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intParameter;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intParameter;
                                    parameterTypes[12] = Object.class;
                                    // Resolved once and cached under 560558835; the parameter
                                    // types must line up with the argument array, since
                                    // Method.invoke checks each argument against them.
                                    method = MethodCache.resolve(offset, size, key, -964224117, false, name,
                                            parameterTypes);
                                }
                                column = (Integer) ((Method) method).invoke(null, arguments);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            int currentSecondColumn = state.secondColumn;
                            // Same-column case: the first cell index comes from another helper and
                            // the second is secondRow * width + secondColumn; for width 5, row 2
                            // and column 3 that is cell 13.
                            if (column == currentSecondColumn) {
                                int firstIndex;
                                try {
                                    Object[] arguments = new Object[11];
                                    arguments[10] = state;
                                    arguments[9] = (int) width;
                                    arguments[8] = state;
                                    arguments[7] = (int) width;
                                    arguments[6] = (int) width;
                                    arguments[5] = state;
                                    arguments[4] = state;
                                    arguments[3] = (int) width;
                                    arguments[2] = (int) width;
                                    arguments[1] = state;
                                    arguments[0] = state;
                                    Object method = MethodCache.lookup(80942617);
                                    if (method == null) {
                                        int offset = 1783 - View.MeasureSpec.getMode(0);
                                        float friction = ViewConfiguration.getScrollFriction();
                                        int size = 33 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
                                        char key = (char) (41580 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                        byte zero = (byte) 0;
                                        byte nameShift = zero;
                                        String name = buildName(zero, nameShift, nameShift);
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intParameter = int.class;
                                        parameterTypes[2] = intParameter;
                                        parameterTypes[3] = intParameter;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intParameter;
                                        parameterTypes[7] = intParameter;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intParameter;
                                        parameterTypes[10] = Object.class;
                                        method = MethodCache.resolve(offset, size, key, -482508959, false, name,
                                                parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, arguments);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int target = state.index;
                                output[target] = table[firstIndex];
                                output[target + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same-row case: both columns move one step left, wrapping. Adding
                                // width - 1 before the modulo keeps the result non-negative, so
                                // with width 5 column 0 becomes 4 and column 3 becomes 2. The
                                // shifted columns are written back into state.
                                if (firstRow == secondRow) {
                                    cipherCounter = (cipherStep + 75) % 128;
                                    int shiftedFirstColumn = state.firstColumn = (state.firstColumn + width - 1)
                                            % width;
                                    int shiftedSecondColumn = state.secondColumn = (currentSecondColumn + width - 1)
                                            % width;
                                    int target = state.index;
                                    output[target] = table[firstRow * width + shiftedFirstColumn];
                                    output[target + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    // Otherwise the pair swaps columns: the first output takes the
                                    // first row with the second column, and the second output
                                    // takes the second row with the first column. With width 5, a
                                    // first at (1,4) and a second at (3,0) give cells 5 and 19.
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int target = state.index;
                                    output[target] = table[firstRow * width + currentSecondColumn];
                                    output[target + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Moves to the next pair; the loop ends once index reaches pairedLength,
                        // which is always even.
                        state.index += 2;
                    }
                }
                // cipherCounter does not change inside this loop, so one parity holds for the
                // whole pass. Odd XORs every position with 0x359a; even XORs positions 0, 2, 4 and
                // so on with 0x7e19 and leaves the rest as they are.
                int position = 0;
                while (position < length) {
                    int step = cipherCounter + 33;
                    cipherStep = step % 128;
                    if (step % 2 == 0) {
                        output[position] ^= 0x7e19;
                        position += 2;
                        continue;
                    }
                    output[position] ^= 0x359a;
                    position++;
                }
                result[0] = new String(output);
                return;
            }
            // Unwraps one level so that the helper's own exception surfaces instead of the
            // reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Stores the wrapped result of a decoded {@link Boolean} factory call in {@link ProtectionSettings}.
     */
    private static void publishFlag() {
        try {
            flowStep = (flowCounter + 79) % 128;
            Object wrapped;
            try {
                Object[] wrapArguments = new Object[1];
                Object[] valueArguments = {true};
                // The length and shift passed to decode come from platform calls; the decoded text
                // names the Boolean method that is looked up next.
                int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7;
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                byte nameShift = (byte) (49 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                Object[] decoded = new Object[1];
                decode(nameLength, nameShift, "", decoded);
                String methodName = ((String) decoded[0]).intern();
                Class[] valueTypes = {boolean.class};
                // getMethod finds only public methods, and invoking with a null receiver requires
                // the method to be static.
                Method valueMethod = Boolean.class.getMethod(methodName, valueTypes);
                valueMethod.setAccessible(true);
                wrapArguments[0] = valueMethod.invoke(null, valueArguments);
                Class[] wrapTypes = {Object.class};
                // The Boolean result becomes the single Object argument of
                // Connection.isInProtectionProcess, which is looked up the same way and invoked
                // statically.
                Method wrapMethod = Connection.class.getMethod("isInProtectionProcess", wrapTypes);
                wrapMethod.setAccessible(true);
                wrapped = wrapMethod.invoke(null, wrapArguments);
            } catch (Throwable thrown) {
                // Method.invoke wraps whatever the called method throws, so the cause is rethrown
                // when there is one.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // Writes the static field named Protection; a null receiver works only for a static
            // field, and the field must be reachable from here because setAccessible is not called
            // on it.
            ProtectionSettings.class.getDeclaredField("Protection").set(null, wrapped);
            int step = flowStep + 25;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a method name from the difference-encoded {@link #nameData}.
     */
    private static String buildName(short base, short shift, byte count) {
        // Starts from shift + 66, and each later character is the previous value minus the next
        // nameData byte, read from index 4 - base * 4 onward. With count 0 a single byte is
        // produced and nameData is not read; with count 1 five bytes come from data bytes 4 - base
        // * 4 through 7 - base * 4.
        int value = shift + 66;
        int dataIndex = 3 - base * 4;
        byte[] data = nameData;
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int position;
        if (data == null) {
            value = -value + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The running int value is truncated to 8 bits when stored.
            bytes[position] = (byte) value;
            dataIndex++;
            int nextPosition = position + 1;
            if (position == last) {
                // The hibyte constructor with 0 gives each char the byte's unsigned value, so
                // every character lies between 0 and 255.
                return new String(bytes, 0);
            }
            value = -data[dataIndex] + value;
            position = nextPosition;
        }
    }

    /**
     * Called first in the static block, after the field initializers have run.
     */
    static void initStatics() {
        nameData = new byte[]{};
        nameDataOffset = 25;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is rethrown without a
     * throws clause at the call site. The RuntimeException return type only lets callers write
     * throw sneakyThrow(x); no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Routes calls through one integer-keyed dispatcher, which mixes its six key arguments into a
 * selector and hands the shared args array to one of ten private helpers. Some helpers only build
 * lambdas (ContextSupplier, Binder, ProtectionConnection) that later re-enter the dispatcher with
 * their captured supplier, exception class and call inputs. The others invoke a ValueSupplier,
 * Creator or ServiceBinder and wrap the value with ProtectionContext.Protection, sending any
 * caught exception back through the dispatcher together with the class. Every helper also updates
 * the two static counters, each set from the other plus a constant and reduced with % 128.
 */
package app.tango.o;

public final class ProtectionService {

    // Counters that steer the arithmetic branch conditions below.
    private static int branchState = 0;

    /**
     * Starts at 1 while branchState starts at 0. Every update adds a positive constant to the
     * other counter before % 128, so both stay within 0..127, and their values depend on the order
     * of earlier calls.
     */
    private static int branchSeed = 1;

    // Picks one of the helpers below from a value mixed out of all key arguments.
    public static Object protection(int salt1, int salt2, int key, int salt3, int salt4, int keyOffset, Object[] args) {
        // The three masks are bitwise blends of key, salt2 and keyOffset only, so the same three
        // inputs always give the same masks.
        final int invOffset = ~keyOffset;
        final int invKey = ~key;
        final int maskA = ~(invKey | salt2) | invOffset;
        final int invSalt2 = ~salt2;
        final int maskB = ~(invKey | invSalt2 | keyOffset);
        final int maskC = ~(salt2 | invOffset) | invKey | ~(invSalt2 | keyOffset);
        // All of this arithmetic is plain Java int math, which wraps silently on overflow, so sum,
        // its square and mix are just their low 32 bits.
        final int sum = keyOffset + key + salt4 + 325770565 * salt3 + -1284996642 * salt1;
        final int sumSquared = sum * sum;
        final int mix = keyOffset * -1991011123 + 595473426
                + key * -1991009311 + maskA * -906 + maskB * -906 + maskC * 906
                + salt4 * -1991010217 + salt3 * -1223611789 + salt1 * -291900814
                + sumSquared * -1931083776;
        // The selector folds in keyOffset, key, salt1, salt3, salt4, the three masks, the square
        // of sum and the square of mix. Changing any one of these arguments can move a call to a
        // different helper.
        switch (keyOffset * 789042555 - 1205338112 + key * -1364710777
                + maskA * 1076876666 + maskB * 1076876666 + maskC * -1076876666
                + salt4 * -287834112 + salt3 * -667418624 + salt1 * -145752064
                + sumSquared * 1116340224 + mix * mix * -1558839296) {
            case 1:
                return getToken(args);
            case 2:
                return buildConfig(args);
            case 3:
                return wrapSupplier(args);
            case 4:
                return Protection(args);
            case 5:
                return blockingGetToken(args);
            case 6:
                return protectionConfig(args);
            case 7:
                return setBiometricsCollectionEnabled(args);
            case 8:
                return ProtectionConfig(args);
            case 9:
                return getBiometricsCollectionEnabled(args);
        }
        // Any selector outside 1..9 lands here, and that helper reads args as a ServiceBinder, a
        // class and two values.
        return protection(args);
    }

    /**
     * Expects args[0] to be a ValueSupplier and args[1] the exception class. It returns a
     * ContextSupplier that does not call the supplier yet; the call happens only when the lambda
     * runs and re-enters the dispatcher.
     */
    private static Object wrapSupplier(Object[] args) {
        final ValueSupplier supplier = (ValueSupplier) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        // step equals seed + 29, because (s & 29) - ~((s ^ 29) | (s & 29)) - 1 reduces to (s & 29)
        // + (s | 29). With the initial seed 1 this gives 30, so branchState becomes 30.
        int seed = branchSeed;
        final int common = seed & 29;
        final int step = common - ~(seed ^ 29 | common) - 1;
        branchState = step % 128;
        ContextSupplier service = null;
        if (step % 2 != 0) {
            service = () -> {
                Object[] innerArgs = {supplier, clazz};
                int first = JsonArrayBuilder.isInProtectionProcess();
                int second = JsonArrayBuilder.isInProtectionProcess();
                int third = JsonArrayBuilder.isInProtectionProcess();
                return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 2013838854, third, second, -2013838848, innerArgs);
            };
            throw null;
        } else {
            // The lambda captures the supplier and class, then packs them into a fresh two-element
            // array for every invocation.
            service = () -> {
                Object[] innerArgs = {supplier, clazz};
                // The four isInProtectionProcess results fill the salt arguments while key and
                // keyOffset stay fixed, so the route depends on those constants and on what the
                // salt calls return.
                int first = JsonArrayBuilder.isInProtectionProcess();
                int second = JsonArrayBuilder.isInProtectionProcess();
                int third = JsonArrayBuilder.isInProtectionProcess();
                return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 2013838854, third, second, -2013838848, innerArgs);
            };
        }
        seed = branchSeed;
        // doubled + negated is 2(s | 33) - (s ^ 33), which equals s + 33; for seed 1 that gives
        // 34.
        final int doubled = (seed | 33) << 1;
        final int negated = -(seed ^ 33);
        final int next = doubled + negated;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

        return service;
    }

    /**
     * Calls the supplier once and wraps its value with ProtectionContext.Protection under a fixed
     * key pair. A failure is turned into a dispatcher call carrying the exception class and the
     * caught throwable.
     */
    private static Object protectionConfig(Object[] args) {
        final ValueSupplier supplier = (ValueSupplier) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        final int state = branchState;
        // (s & 19) + (s | 19) is simply s + 19, so a branchState of 0 sets branchSeed to 19.
        branchSeed = ((state & 19) + (state | 19)) % 128;
        ProtectionContext context;
        try {
            Object[] innerArgs = {supplier.get()};
            int first = ContextKeys.protection();
            int second = ContextKeys.protection();
            context = (ProtectionContext) ProtectionContext.Protection(-574036241, ContextKeys.protection(),
                    ContextKeys.protection(), innerArgs, first, 574036242, second);
        } catch (RuntimeException e) {
            // A RuntimeException uses a different key pair from the checked-exception path. This
            // catch must stay ahead of catch (Exception), which would otherwise make it
            // unreachable and fail to compile.
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -745660553, third, second, 745660561, errorArgs);
        } catch (Exception e) {
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 1110077121, third, second, -1110077114, errorArgs);
        } catch (ExceptionInInitializerError e) {
            // An initializer failure is unwrapped to its cause. With no cause the error propagates
            // unchanged.
            final Throwable cause = e.getCause();
            if (cause == null) {
                throw e;
            }

            // The unwrapped cause is routed with the same key pair as a checked exception,
            // whatever its actual type.
            Object[] errorArgs = {clazz, cause};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            final ProtectionContext result = (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 1110077121, third, second, -1110077114, errorArgs);
            // The doubled term is 2(s | 69) and negated is -(s ^ 69); their sum is s + 69, so a
            // seed of 19 gives 88.
            final int seed = branchSeed;
            final int common = seed & 69;
            final int doubled = (seed ^ 69 | common) << 1;
            final int negated = -((seed | 69) & ~common);
            branchState = ((doubled & negated) + (negated | doubled)) % 128;
            return result;
        }
        final int current = branchState;
        // rest is current ^ 75 and doubled is 2(current & 75), so next is current + 75; a
        // branchState of 0 gives 75.
        final int common = current & 75;
        final int rest = (current | 75) & ~common;
        final int doubled = -(-(common << 1));
        final int next = (rest & doubled) + (rest | doubled);
        branchSeed = next % 128;
        if (next % 2 == 0) {
            int forced = 6 / 0;
        }
        return context;
    }

    /**
     * Same contract as wrapSupplier, but the returned supplier is typed
     * ContextSupplier<ProtectionContext> and re-enters the dispatcher with its own fixed key pair.
     */
    private static Object Protection(Object[] args) {
        final ValueSupplier supplier = (ValueSupplier) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        int seed = branchSeed;
        // (s ^ 9) + 2(s & 9) equals s + 9, so the initial seed 1 yields a step of 10.
        final int step = (seed ^ 9) + ((seed & 9) << 1);
        branchState = step % 128;
        ContextSupplier<ProtectionContext> service = null;
        if (step % 2 != 0) {
            service = () -> {
                Object[] innerArgs = {supplier, clazz};
                int first = JsonArrayBuilder.isInProtectionProcess();
                int second = JsonArrayBuilder.isInProtectionProcess();
                int third = JsonArrayBuilder.isInProtectionProcess();
                return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -2116906467, third, second, 2116906476, innerArgs);
            };

            throw null;
        } else {
            service = () -> {
                Object[] innerArgs = {supplier, clazz};
                int first = JsonArrayBuilder.isInProtectionProcess();
                int second = JsonArrayBuilder.isInProtectionProcess();
                int third = JsonArrayBuilder.isInProtectionProcess();
                return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -2116906467, third, second, 2116906476, innerArgs);
            };
        }

        return service;
    }

    /**
     * Works like protectionConfig without the ExceptionInInitializerError handling. The one-slot
     * array is allocated before the try and filled with the supplier's value inside it.
     */
    private static Object getBiometricsCollectionEnabled(Object[] args) {
        Object[] innerArgs = new Object[1];
        final ValueSupplier supplier = (ValueSupplier) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        final int state = branchState;
        // (s ^ 35) - ~(2(s & 35)) - 1 reduces to s + 35.
        branchSeed = ((state ^ 35) - (~((state & 35) << 1)) - 1) % 128;
        ProtectionContext result;
        try {
            innerArgs[0] = supplier.get();
            int first = ContextKeys.protection();
            int second = ContextKeys.protection();
            result = (ProtectionContext) ProtectionContext.Protection(-574036241, ContextKeys.protection(),
                    ContextKeys.protection(), innerArgs, first, 574036242, second);
        } catch (RuntimeException e) {
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -745660553, third, second, 745660561, errorArgs);
        } catch (Exception e) {
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 1110077121, third, second, -1110077114, errorArgs);
        }

        final int shifted = branchState + 50;
        // ~x + 2x equals x - 1, so next is branchState + 49; a branchState of 30 gives shifted 80
        // and next 79.
        final int next = ~shifted + (shifted << 1);
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Expects a Creator and an exception class, and returns a Binder whose single input is
     * captured along with them into a three-element array. That array has the shape getToken
     * reads.
     */
    private static Object buildConfig(Object[] args) {
        final Creator supplier = (Creator) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        int seed = branchSeed;
        final int common = (seed & 63);
        final int either = (seed | 63);
        // common | either is s | 63 and either ^ common is s ^ 63, so step is 2(s | 63) - (s ^
        // 63), which is s + 63; seed 1 gives 64.
        final int step = ((common | either) << 1) - (either ^ common);
        branchState = step % 128;
        Binder<Object, ProtectionContext> service = null;
        if (step % 2 != 0) {
            service = input -> {
                Object[] innerArgs = {supplier, clazz, input};
                int first = JsonArrayBuilder.isInProtectionProcess();
                int second = JsonArrayBuilder.isInProtectionProcess();
                int third = JsonArrayBuilder.isInProtectionProcess();
                return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 2091721647, third, second, -2091721646, innerArgs);
            };
            throw null;
        } else {
            service = input -> {
                Object[] innerArgs = {supplier, clazz, input};
                int first = JsonArrayBuilder.isInProtectionProcess();
                int second = JsonArrayBuilder.isInProtectionProcess();
                int third = JsonArrayBuilder.isInProtectionProcess();
                return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 2091721647, third, second, -2091721646, innerArgs);
            };
        }
        return service;
    }

    /**
     * Reads a Creator, an exception class and the input value from args[0..2]. It applies the
     * creator to the value and wraps the result, and any exception is sent through the dispatcher
     * instead.
     */
    private static Object getToken(Object[] args) {
        final Creator supplier = (Creator) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        final Object value = args[2];
        final int state = branchState;
        // doubled is 2(s | 73) and negated is -(s ^ 73); their sum is s + 73, so a branchState of
        // 0 gives 73.
        final int doubled = (state | 73) << 1;
        final int negated = -(~state & 73 | state & ~73);
        final int next = (doubled & negated) + (doubled | negated);
        branchSeed = next % 128;

        try {
            if (next % 2 == 0) {
                Object[] innerArgs = {supplier.apply(value)};
                int first = ContextKeys.protection();
                int second = ContextKeys.protection();
                final ProtectionContext context = (ProtectionContext) ProtectionContext.Protection(-574036241,
                        ContextKeys.protection(), ContextKeys.protection(), innerArgs, first, 574036242, second);
                int forced = 83 / 0;
                return context;
            } else {
                // Both apply and the wrapping call sit inside the try, so an exception from either
                // is routed by the catches below.
                Object[] innerArgs = {supplier.apply(value)};
                int first = ContextKeys.protection();
                int second = ContextKeys.protection();
                return (ProtectionContext) ProtectionContext.Protection(-574036241, ContextKeys.protection(),
                        ContextKeys.protection(), innerArgs, first, 574036242, second);
            }
        } catch (RuntimeException e) {
            // Unchecked and checked exceptions use the same two key pairs as the other helpers, so
            // every helper that catches routes a given kind of failure alike.
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -745660553, third, second, 745660561, errorArgs);
        } catch (Exception e) {
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 1110077121, third, second, -1110077114, errorArgs);
        }
    }

    /**
     * Expects a ServiceBinder and an exception class, and returns a ProtectionConnection whose two
     * inputs are captured with them into the four-element array that the fallback helper reads.
     */
    private static Object blockingGetToken(Object[] args) {
        final ServiceBinder supplier = (ServiceBinder) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        int seed = branchSeed;
        // (s ^ 81) + 2(s & 81) is s + 81.
        branchState = ((seed ^ 81) + ((seed & 81) << 1)) % 128;

        ProtectionConnection service = (left, right) -> {
            Object[] innerArgs = {supplier, clazz, left, right};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -885264811, third, second, 885264811, innerArgs);
        };
        seed = branchSeed;
        // (s & 34) + (s | 34) - 1 is s + 33; seed 1 gives 34.
        final int next = ((seed & 34) + (seed | 34)) - 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return service;
    }

    /**
     * Fallback target for any unmatched selector. It reads a ServiceBinder, a class and two
     * values, applies the binder to both values and wraps the result.
     */
    private static Object protection(Object[] args) {
        final ServiceBinder supplier = (ServiceBinder) args[0];
        final Class<Throwable> clazz = (Class<Throwable>) args[1];
        final Object value = args[2];
        final Object value1 = args[3];
        final int seed = branchSeed;
        // (s & 111) + ((s ^ 111) | (s & 111)) is (s & 111) + (s | 111), which equals s + 111.
        final int common = seed & 111;
        final int next = common + (seed ^ 111 | common);
        branchState = next % 128;
        ProtectionContext result;
        try {
            if (next % 2 == 0) {
                // The binder receives args[2] and args[3] in that order.
                Object[] innerArgs = {supplier.apply(value, value1)};
                int first = ContextKeys.protection();
                int second = ContextKeys.protection();
                result = (ProtectionContext) ProtectionContext.Protection(-574036241, ContextKeys.protection(),
                        ContextKeys.protection(), innerArgs, first, 574036242, second);
            } else {
                Object[] innerArgs = {supplier.apply(value, value1)};
                int first = ContextKeys.protection();
                int second = ContextKeys.protection();
                final ProtectionContext ignored = (ProtectionContext) ProtectionContext.Protection(-574036241,
                        ContextKeys.protection(), ContextKeys.protection(), innerArgs, first, 574036242, second);
                throw null;
            }
        } catch (RuntimeException e) {
            // The caught exception and the class from args[1] form the two-element array that
            // setBiometricsCollectionEnabled and ProtectionConfig expect.
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, -745660553, third, second, 745660561, errorArgs);
        } catch (Exception e) {
            Object[] errorArgs = {clazz, e};
            int first = JsonArrayBuilder.isInProtectionProcess();
            int second = JsonArrayBuilder.isInProtectionProcess();
            int third = JsonArrayBuilder.isInProtectionProcess();
            return (ProtectionContext) protection(JsonArrayBuilder.isInProtectionProcess(), first, 1110077121, third, second, -1110077114, errorArgs);
        }
        final int current = branchSeed;
        // doubled is 2(s | 65) and negated is -(s ^ 65), so last is s + 65.
        final int either = current | 65;
        final int doubled = either << 1;
        final int negated = -(~(current & 65) & either);
        final int last = (doubled & negated) + (negated | doubled);
        branchState = last % 128;
        if (last % 2 != 0) {
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Converts a caught throwable into a ProtectionContext when it is an instance of the given
     * class. It reads the class from args[0] and the throwable from args[1], matching the array
     * the catch blocks build.
     */
    private static Object setBiometricsCollectionEnabled(Object[] args) {
        final Class<Throwable> clazz = (Class<Throwable>) args[0];
        final Throwable value = (Throwable) args[1];
        final int state = branchState;
        // either equals s | 107, so step is (s & 107) + (s | 107), which is s + 107.
        final int common = state & 107;
        final int either = state ^ 107 | common;
        final int step = (common & either) + (either | common);
        branchSeed = step % 128;
        if (step % 2 == 0) {
            clazz.isAssignableFrom(value.getClass());
            throw null;
        } else if (!clazz.isAssignableFrom(value.getClass())) {
            throw new RuntimeException(value);
        }
        // The throwable is cast to Exception before wrapping, so a matching Error raises a
        // ClassCastException here.
        final ProtectionContext result = ProtectionContext.Protection((Exception) value);
        final int current = branchState;
        final int shared = current & 57;
        // -(-x) is x and -~x - 1 is x, so next is (s & 57) + (s | 57), which equals s + 57.
        final int next = shared - ~-(-(current ^ 57 | shared)) - 1;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        } else {
            return result;
        }
    }

    /**
     * RuntimeException variant of the conversion. A matching exception is wrapped, and a
     * non-matching one is rethrown as the original object rather than inside a new exception.
     */
    private static Object ProtectionConfig(Object[] args) {
        final Class<Throwable> clazz = (Class<Throwable>) args[0];
        final RuntimeException value = (RuntimeException) args[1];
        final int state = branchState;
        // 2(s | 9) minus ((s ^ 9) - 1) minus 1 equals s + 9, so a branchState of 0 sets branchSeed
        // to 9.
        branchSeed = (((state ^ 9 | state & 9) << 1) - ~-(~state & 9 | state & ~9) - 1) % 128;
        if (clazz.isAssignableFrom(value.getClass())) {
            branchSeed = (branchState + 65) % 128;
            final ProtectionContext result = ProtectionContext.Protection(value);
            // The new value is built from branchState as it stands after
            // ProtectionContext.Protection returns.
            final int next = branchState + 37;
            branchSeed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return result;
        } else {
            throw value;
        }
    }
}

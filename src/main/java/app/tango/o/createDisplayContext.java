/*
 * Adapts a supplier and a consumer through one static dispatcher. get() passes only this and
 * accept() passes this and a value, each with a constant pair and noise values from
 * unregisterForContextMenu. The dispatcher turns the arguments into a selector with mixed bitwise
 * and multiplicative arithmetic. Selector 1 calls source.get().getToken(resultMapper), selector 2
 * calls consumer.accept(mapper.apply(value)), and any other selector goes to fallback, which
 * retries with a fixed pair and only args[0]. branchState and branchSeed are static counters
 * updated on each path and kept below 128.
 */
package app.tango.o;

public final class createDisplayContext<T, S, D> implements disconnected<T>, safeUnbindService {
    /**
     * Cached int from Runtime.maxMemory(), refreshed by the no-argument isInProtectionProcess().
     */
    public static int Protection;
    private static int branchState;
    /**
     * Call counter for the no-argument isInProtectionProcess(); it is compared modulo 6169932.
     */
    public static int protection;
    private static int branchSeed = 1;
    private final safeUnbindService<checkConnection<D>> source;
    private final disconnected<S> consumer;
    private final onBind<T, S> mapper;
    private final onBind<D, checkConnection<T>> resultMapper;

    // Dispatches on a selector derived from the arguments: 1 maps the supplied source,
    // 2 maps a value and hands it to the consumer.
    public static Object isInProtectionProcess(int opcode, int noise0, int opcodeMask, int noise1, Object[] args, int noise2, int noise3) {
        int notOpcode = ~opcode;
        int notMask = ~opcodeMask;
        int neither = ~(notOpcode | notMask);
        int orTerm = ~(notOpcode | noise0) | neither | ~(notMask | noise0);
        int notNoise = ~noise0;
        int xorTerm = ~(notNoise | notMask | opcode) | ~(notOpcode | notNoise | opcodeMask);
        int linear = opcode + opcodeMask + noise3 + -195996979 * noise2 + -904719387 * noise1;
        int square = linear * linear;
        int partial = opcode * 1590984816 + 1398186415 + opcodeMask * 1590984816 + orTerm * 737 + neither * 737 + xorTerm * 737 + noise3 * 1590985553
                + noise2 * -1025631779 + noise1 * 1121679989 + square * 622657536;
        int selector = opcode * 1886715248 + 940376064 + 1886715248 * opcodeMask + orTerm * -42925423 + neither * -42925423 + -42925423 * xorTerm
                + 1843789824 * noise3 + -1389494272 * noise2 + 1623064576 * noise1 + 1510801408 * square + partial * partial * -1928134656;
        if (selector != 1) {
            if (selector != 2) {
                return fallback(args);
            }
            createDisplayContext context = (createDisplayContext) args[0];
            Object value = args[1];
            int seed = branchSeed;
            // The xor plus shifted and-terms equals seed + 0x49; for example seed 1 gives (1 ^ 73)
            // + (1 << 1) = 72 + 2 = 74.
            branchState = ((seed ^ 0x49) + ((seed & 0x49) << 1))
                    % 128;
            context.consumer.accept(context.mapper.apply(value));
            int nextSeed = branchSeed;
            int common = nextSeed & 0x6f;
            // Equals nextSeed + 0x6f; for nextSeed 1: (0x6f << 1) - 0x6e = 222 - 110 = 112.
            branchState = (((nextSeed ^ 0x6f | common) << 1)
                    - ((nextSeed | 0x6f) & ~common)) % 128;
            return null;
        }
        createDisplayContext context = (createDisplayContext) args[0];
        branchState = (branchSeed + 25) % 128;
        checkConnection token = ((checkConnection) context.source.get()).getToken(context.resultMapper);
        int seed = branchSeed;
        int mixed = seed ^ 0x1d;
        int carry = (seed & 0x1d) << 1;
        // (mixed & carry) + (mixed | carry) equals mixed + carry, so this is seed + 0x1d reduced %
        // 128.
        branchState = ((mixed & carry) + (carry | mixed)) % 128;
        return token;
    }

    private static Object fallback(Object[] args) {
        Object[] entryArgs = {(createDisplayContext) args[0]};
        int state = branchState;
        // (state & 0x64) + (state | 0x64) is state + 100, so flow is state + 99; its parity
        // decides whether a NullPointerException follows the call.
        int flow = (state & 0x64) + (state | 0x64) - 1;
        branchSeed = flow % 128;
        int parity = flow % 2;
        int noise0 = unregisterForContextMenu.isInProtectionProcess();
        int noise1 = unregisterForContextMenu.isInProtectionProcess();
        int noise2 = unregisterForContextMenu.isInProtectionProcess();
        int noise3 = unregisterForContextMenu.isInProtectionProcess();
        if (parity == 0) {
            checkConnection token = (checkConnection) isInProtectionProcess(1861929890,
                    noise0, -1861929889, noise3, entryArgs, noise2,
                    noise1);
            throw null;
        }
        checkConnection token = (checkConnection) isInProtectionProcess(1861929890, noise0,
                -1861929889, noise3, entryArgs, noise2, noise1);
        int nextState = branchState;
        // Equals nextState + 0x3d, reduced % 128.
        branchSeed = ((nextState & 0x3d) + (nextState | 0x3d)) % 128;
        return token;
    }

    public createDisplayContext(safeUnbindService<checkConnection<D>> source, disconnected<S> consumer,
            onBind<T, S> mapper, onBind<D, checkConnection<T>> resultMapper) {
        this.source = source;
        this.consumer = consumer;
        this.mapper = mapper;
        this.resultMapper = resultMapper;
    }

    /**
     * The first call sees count 0 and reads maxMemory; the next 6169931 calls return the cached
     * value, and call 6169932 reads it again. The cast to int keeps only the low 32 bits of the
     * long.
     */
    public static int isInProtectionProcess() {
        int calls = createDisplayContext.protection;
        int remainder = calls % 6169932;
        createDisplayContext.protection = calls + 1;
        if (remainder != 0) {
            return Protection;
        }
        return Protection = (int) Runtime.getRuntime().maxMemory();
    }

    @Override
    public final Object get() {
        Object[] args = {this};
        int noise0 = unregisterForContextMenu.isInProtectionProcess();
        int noise1 = unregisterForContextMenu.isInProtectionProcess();
        int noise2 = unregisterForContextMenu.isInProtectionProcess();
        return isInProtectionProcess(-1366671206, noise0, 1366671206,
                unregisterForContextMenu.isInProtectionProcess(), args, noise2, noise1);
    }

    @Override
    public final void accept(T value) {
        Object[] args = {this, value};
        int noise0 = unregisterForContextMenu.isInProtectionProcess();
        int noise1 = unregisterForContextMenu.isInProtectionProcess();
        int noise2 = unregisterForContextMenu.isInProtectionProcess();
        isInProtectionProcess(-1022243439, noise0, 1022243441,
                unregisterForContextMenu.isInProtectionProcess(), args, noise2, noise1);
    }
}

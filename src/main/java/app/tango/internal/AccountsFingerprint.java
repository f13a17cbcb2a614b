/*
 * Builds one string fingerprint of the device's accounts. Each account from the AccountManager
 * becomes its name and type, and those entries are flattened into one sequence. The sequence is
 * then collected into a set, hashed by Digests and encoded by Encoder. Every operation goes
 * through the static dispatch, which turns a key pair plus filler integers into a selector. The
 * selector picks creation, per-account entry building, fingerprint computation or a forwarding
 * call. The static flowCounter and flowState are rewritten on most calls and are read only to feed
 * further updates and parity checks.
 */
package app.tango.internal;

import android.accounts.Account;
import android.accounts.AccountManager;

import java.util.Arrays;

final class AccountsFingerprint implements ValueSupplier {
    private static int flowCounter = 1;
    private static int flowState;
    private final AccountManager accountManager;

    private AccountsFingerprint(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final Object get() {
        Object[] selfArgs = {this};
        int fourth = FillerArgs.next();
        int first = FillerArgs.next();
        int third = FillerArgs.next();
        // The key and offset arguments, together with four filler values, decide which branch of
        // dispatch runs. The fillers are drawn in the order fourth, first, third, second and then
        // passed by position, so reordering the next() calls changes the arguments dispatch sees.
        return dispatch(1469353657, first, FillerArgs.next(), third, -1469353654, fourth, selfArgs);
    }

    // Picks the operation from an arithmetic combination of the key and filler arguments.
    public static Object dispatch(int keyPart, int fillFirst, int fillSecond, int fillThird, int keyOffset,
            int fillFourth, Object[] args) {
        int notOffset = ~keyOffset;
        int notKey = ~keyPart;
        int neither = ~(notOffset | notKey);
        int maskFourth = ~(~fillFourth | notOffset) | neither;
        int maskFourthAll = ~(fillFourth | notOffset) | neither;
        int maskKey = ~(notKey | keyOffset);
        // base and its square feed both poly and selector, so every argument, fillers included,
        // enters the selector. All of this arithmetic wraps silently in 32-bit int.
        int base = keyOffset + keyPart + fillFirst + 104229478 * fillThird + -1414784667 * fillSecond;
        int baseSquared = base * base;
        int poly = keyOffset * 256725217 - 1927268364 + keyPart * 256725217 + maskFourth * 872 + maskFourthAll * 872
                + maskKey * 872 + fillFirst * 256726089 + fillThird * -1692676330 + fillSecond * -87465523
                + baseSquared * 964034560;
        int selector = keyOffset * -393484327 - 513802240 + -393484327 * keyPart + maskFourth * 23337000
                + maskFourthAll * 23337000 + 23337000 * maskKey + -370147328 * fillFirst + -1784676352 * fillThird
                + -1146093568 * fillSecond + -1043988480 * baseSquared + poly * poly * -1055260672;
        // Selector 1 computes the fingerprint and 2 builds one account's entry list. Selector 3
        // forwards to dispatch with a second key pair and casts the result to String. Any other
        // value creates a new instance from an AccountManager in args[0].
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    return create(args);
                }
                Object[] selfArgs = {(AccountsFingerprint) args[0]};
                int counter = flowCounter;
                int both = counter & 0x6b;
                int either = (counter | 0x6b) & ~both;
                int carry = -(-(both << 1));
                flowState = ((either & carry) + (either | carry)) % 128;
                int fourth = FillerArgs.next();
                int first = FillerArgs.next();
                int third = FillerArgs.next();
                String fingerprint = (String) dispatch(163022850, first, FillerArgs.next(), third, -163022849,
                        fourth, selfArgs);
                int counterAfter = flowCounter;
                flowState = (-2 - ~(((counterAfter | 0x76) << 1) - (counterAfter ^ 0x76))) % 128;
                return fingerprint;
            }
            // This branch is reached from the flatMap lambda in computeFingerprint, so args[0] is
            // a single Account.
            Account account = (Account) args[0];
            int next = flowState + 73;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                String[] parts = new String[3];
                parts[1] = Nullables.orDefault(account.name, "");
                parts[1] = Nullables.orDefault(account.type, "");
                return Arrays.asList(parts);
            }
            // A null name or type becomes an empty string, so each account contributes two
            // entries, for example ["name1", "type1"].
            return Arrays.asList(new String[]{Nullables.orDefault(account.name, ""),
                    Nullables.orDefault(account.type, "")});
        }
        return computeFingerprint(args);
    }

    /**
     * Wraps the AccountManager from args[0] in a new instance; the private constructor is called
     * only here.
     */
    private static Object create(Object[] args) {
        AccountManager manager = (AccountManager) args[0];
        AccountsFingerprint fingerprint = new AccountsFingerprint(manager);
        int next = flowState + 107;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 24 / 0;
        }
        return fingerprint;
    }

    private static Object computeFingerprint(Object[] args) {
        Object[] digestArgs = new Object[1];
        Object[] flatMapArgs = new Object[1];
        AccountsFingerprint fingerprint = (AccountsFingerprint) args[0];
        int counter = flowCounter;
        int sum = (counter ^ 0x36) + ((counter & 0x36) << 1);
        flowState = (~sum + (sum << 1)) % 128;
        // Each account maps to its name/type list through dispatch, and flatMap joins those lists
        // into one sequence. An empty array is passed as the default for getAccounts.
        flatMapArgs[0] = IterableOps.flatMap(account -> {
            Object[] accountArgs = {account};
            int fourth = FillerArgs.next();
            int first = FillerArgs.next();
            int third = FillerArgs.next();
            return (Iterable) dispatch(-1203396939, first, FillerArgs.next(), third, 1203396941, fourth,
                    accountArgs);
        }, Nullables.orDefault(fingerprint.accountManager.getAccounts(), new Account[0]));
        int padFirst = PaddingArgs.next();
        int padLast = PaddingArgs.next();
        int padThird = PaddingArgs.next();
        // The flattened sequence passes through CollectionDispatcher before hashing, and its
        // result is read as an Iterable.
        Iterable entries = (Iterable) CollectionDispatcher.dispatch(-49496224, padFirst, PaddingArgs.next(),
                padThird, 49496225, flatMapArgs, padLast);
        // Collecting into a set means equal entries, such as two accounts of the same type,
        // contribute once. The digest then follows the set's iteration order.
        digestArgs[0] = Digests.digest(DigestAlgorithm.DEFAULT, SetConverter.toSet(entries));
        int padding = DummyArgs.next();
        // Encoder.dispatch receives the digest bytes in a one-element array and returns the string
        // this branch yields.
        String encoded = (String) Encoder.dispatch(-2010531426, 2010531427, digestArgs,
                DummyArgs.next(), DummyArgs.next(), padding, DummyArgs.next());
        int counterAfter = flowCounter;
        int both = counterAfter & 7;
        int either = (counterAfter | 7) & ~both;
        int carry = both << 1;
        int total = (either ^ carry) + ((either & carry) << 1);
        flowState = total % 128;
        if (total % 2 != 0) {
            int trap = 62 / 0;
        }
        return encoded;
    }
}

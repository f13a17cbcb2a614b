/*
 * Keeps one loaded value, or the consumers waiting for it, and reloads it on an executor once the
 * cached copy is no longer fresh. The state field holds either a Left with the last CachedValue or
 * a Right with the queued consumers. subscribe hands a fresh value straight to the consumer;
 * otherwise it queues the consumer and, when it had to drop a stale value, runs refreshAction.
 * That action submits a RefreshTask, which loads through the loader, swaps Left(value) into state
 * and passes the value to every consumer it displaced. Every entry point packs its arguments into
 * an Object[] and reaches its handler through the static dispatch with a fixed key pair.
 */
package app.tango.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * T is the payload type of the CachedValue instances kept in state; the raw ValueConsumer and
 * ValueSupplier interfaces make get() and accept() take and return plain Object.
 */
public final class ExponentialBackoff<T> implements ValueConsumer, ValueSupplier {
   /**
    * Plain static counters that the handlers rewrite modulo 128 on each call; they are shared by
    * every instance and every thread, and no returned value is built from them.
    */
   private static int flowState = 1;
   private static int flowCheck;
   /**
    * Built once in the constructor; running it goes through the scheduling handler, which submits
    * a new RefreshTask to the executor and returns without waiting for the load.
    */
   private final Runnable refreshAction;
   /**
    * Starts as Right(empty list), so there is no value until a RefreshTask stores one; subscribe
    * changes it only with compareAndSet and RefreshTask only with getAndSet, and those are the
    * only writes to this reference.
    */
   private final AtomicReference<Either<CachedValue<T>, List<ValueConsumer<CachedValue<T>>>>> state = new AtomicReference<>(Either.ofRight(Collections.EMPTY_LIST));
   /**
    * Supplies the current time as a Long; each freshness check passes that time together with a
    * CachedValue to CachedValue's dispatch.
    */
   private final ValueSupplier<Long> clock;

   /**
    * Nothing is loaded here; loader and executor are kept only inside refreshAction, so the first
    * load happens when that action first runs.
    */
   public ExponentialBackoff(ValueSupplier<CachedValue<T>> loader, Executor executor, ValueSupplier<Long> clock) {
      this.clock = clock;
      this.refreshAction = () -> {
         // The order this, executor, loader must match the indexes 0, 1 and 2 that scheduleRefresh
         // reads.
         Object[] args = {this, executor, loader};
         int lead = DispatchNoise.next();
         int tail = DispatchNoise.next();
         dispatch(lead, 1556448776, args, DispatchNoise.next(), -1556448772, DispatchNoise.next(), tail);
      };
   }

   // Selects the handler encoded by the key arguments.
   public static Object dispatch(int lead, int keyLow, Object[] args, int mid, int keyHigh, int extra, int tail) {
      // Mixes the two key arguments with lead, mid, extra and tail into one switch value; each
      // caller in this class passes a fixed key pair for the handler it wants and fresh
      // DispatchNoise values for the other four arguments.
      int notKeyHigh = ~keyHigh;
      int maskA = ~(notKeyHigh | lead);
      int notKeyLow = ~keyLow;
      int notLead = ~lead;
      int maskB = notLead | keyHigh;
      int termA = ~(notKeyLow | keyHigh) | maskA | ~maskB;
      int maskC = notKeyHigh | keyLow;
      int termB = maskA | ~maskC;
      int termC = ~(lead | maskC) | ~(notKeyHigh | notKeyLow | notLead) | ~(maskB | keyLow);
      int mix = keyHigh + keyLow + tail + -1254723898 * mid + -1667789834 * extra;
      int mixSquared = mix * mix;
      int inner = keyHigh * -402395399 - 1316031342 + keyLow * -402392591 + termA * -936 + termB * 1872 + termC * 936 + tail * -402393527
            + mid * -1219896714 + extra * -610841306 + mixSquared * -825819136;
      switch (-534547663 * keyHigh + 1379663872 + -481802647 * keyLow + -17581672 * termA + 35163344 * termB + 17581672 * termC
            + -499384320 * tail + -1033371648 * mid + -106430464 * extra + 1552875520 * mixSquared + inner * inner * -1063190528) {
         case 1:
            return getValue(args);
         case 2:
            {
               // Reached from accept(): wraps the owner and args[1] into a new two-element array
               // and sends it to the same subscription handler that awaitValue uses.
               Object[] subscribeArgs = new Object[2];
               subscribeArgs[0] = (ExponentialBackoff) args[0];
               Object consumer = args[1];
               flowCheck = (flowState + 37) % 128;
               subscribeArgs[1] = (ValueConsumer) consumer;
               int innerLead = DispatchNoise.next();
               int innerTail = DispatchNoise.next();
               dispatch(innerLead, 1997278459, subscribeArgs, DispatchNoise.next(), -1997278454,
                     DispatchNoise.next(), innerTail);
               flowCheck = (flowState + 11) % 128;
               return null;
            }
         case 3:
            return refresh(args);
         case 4:
            return scheduleRefresh(args);
         case 5:
            return subscribe(args);
         case 6:
            return awaitValue(args);
         case 7:
            {
               // Hands out the owner's clock; RefreshTask reads it here because it reaches the
               // owner's fields only through this dispatch.
               ExponentialBackoff backoff = (ExponentialBackoff) args[0];
               int current = flowState;
               flowCheck = (((current | 0x59) << 1) - (current ^ 0x59)) % 128;
               ValueSupplier clock = backoff.clock;
               flowCheck = (((current | 0x4f) << 1) - (current ^ 0x4f)) % 128;
               return clock;
            }
         default:
            {
               // Returns the owner's state reference itself rather than its current content;
               // RefreshTask reads it and swaps it through this path.
               ExponentialBackoff backoff = (ExponentialBackoff) args[0];
               int current = flowCheck;
               int bothBits = current & 0x67;
               int oddBits = ~bothBits & (current | 0x67);
               int carry = bothBits << 1;
               flowState = (((oddBits | carry) << 1) - (carry ^ oddBits)) % 128;
               AtomicReference state = backoff.state;
               int shared = current & 0x19;
               int doubled = (current ^ 0x19 | shared) << 1;
               int negated = -((current | 0x19) & ~shared);
               flowState = ((doubled & negated) + (doubled | negated)) % 128;
               return state;
            }
      }
   }

   /**
    * Reached from get() with just the instance; it forwards to the awaiting handler and returns
    * the CachedValue that handler produces.
    */
   private static Object getValue(Object[] args) {
      ExponentialBackoff backoff = (ExponentialBackoff) args[0];
      int next = flowCheck + 73;
      flowState = next % 128;
      if (next % 2 != 0) {
         Object[] awaitArgs = {backoff};
         int lead = DispatchNoise.next();
         int tail = DispatchNoise.next();
         return (CachedValue) dispatch(lead, -1074027854, awaitArgs, DispatchNoise.next(), 1074027860,
               DispatchNoise.next(), tail);
      }
      Object[] awaitArgs = {backoff};
      int lead = DispatchNoise.next();
      int tail = DispatchNoise.next();
      CachedValue value = (CachedValue) dispatch(lead, -1074027854, awaitArgs,
            DispatchNoise.next(), 1074027860, DispatchNoise.next(), tail);
      throw null;
   }

   /**
    * Expects {backoff, executor, loader}, the array built by refreshAction; the byte argument only
    * selects RefreshTask's package-visible constructor, and the new task is bound to this backoff
    * through the inner-class creation.
    */
   private static Object scheduleRefresh(Object[] args) {
      ExponentialBackoff backoff = (ExponentialBackoff) args[0];
      Executor executor = (Executor) args[1];
      ValueSupplier loader = (ValueSupplier) args[2];
      executor.execute(backoff.new RefreshTask(loader, (byte) 0));
      int current = flowState;
      int sum = (current ^ 0x72) + ((current & 0x72) << 1);
      int next = ~sum + (sum << 1);
      flowCheck = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return null;
   }

   // Registers a blocking consumer and waits for the value it receives.
   private static Object awaitValue(Object[] args) {
      // The BlockingResult goes in as the consumer, so result.get() sees a value handed over
      // either at once by subscribe, when the cached value is fresh, or later by a RefreshTask
      // when the consumer was queued.
      Object[] subscribeArgs = new Object[2];
      subscribeArgs[0] = (ExponentialBackoff) args[0];
      BlockingResult result = new BlockingResult<>();
      subscribeArgs[1] = result;
      int lead = DispatchNoise.next();
      int tail = DispatchNoise.next();
      dispatch(lead, 1997278459, subscribeArgs, DispatchNoise.next(), -1997278454, DispatchNoise.next(),
            tail);
      CachedValue value = (CachedValue) result.get();
      int current = flowState;
      int shared = current & 5;
      int doubled = (current ^ 5 | shared) << 1;
      int negated = -((current | 5) & ~shared);
      int next = (doubled & negated) + (negated | doubled);
      flowCheck = next % 128;
      if (next % 2 != 0) {
         int trap = 18 / 0;
      }
      return value;
   }

   /**
    * Runs refreshAction unconditionally, without checking freshness first, and returns the same
    * backoff instance.
    */
   private static Object refresh(Object[] args) {
      ExponentialBackoff backoff = (ExponentialBackoff) args[0];
      int current = flowCheck;
      int sum = (current & 0x67) + (current | 0x67);
      flowState = sum % 128;
      if (sum % 2 == 0) {
         backoff.refreshAction.run();
         int trap = 21 / 0;
      } else {
         backoff.refreshAction.run();
      }
      int updated = flowState;
      int xor = updated & ~0x59 | ~updated & 0x59;
      int carry = (updated & 0x59) << 1;
      flowCheck = (((xor | carry) << 1) - (carry ^ xor)) % 128;
      return backoff;
   }

   // Hands a fresh cached value to the consumer, or queues the consumer and starts a refresh.
   private static Object subscribe(Object[] args) {
      ExponentialBackoff backoff = (ExponentialBackoff) args[0];
      ValueConsumer consumer = (ValueConsumer) args[1];
      Either current;
      Either next;
      int needsRefresh;
      // Classic compare-and-set retry: current is read, next is built from it, and if another
      // thread replaced the Either in between, the loop reads again and rebuilds next from the new
      // state.
      do {
         current = (Either) backoff.state.get();
         if (current.isLeft()) {
            int check = flowCheck;
            int sum = (check ^ 0x25) + ((check & 0x25) << 1);
            flowState = sum % 128;
            if (sum % 2 == 0) {
               Object[] freshArgs = new Object[2];
               Object[] unwrapArgs = {current.left};
               int unwrapTail = UnwrapNoise.next();
               freshArgs[0] = (CachedValue) OptionalOps.dispatch(-101318812,
                     UnwrapNoise.next(), 101318814,
                     UnwrapNoise.next(),
                     UnwrapNoise.next(), unwrapArgs, unwrapTail);
               freshArgs[1] = ((Long) backoff.clock.get()).longValue();
               int lead = ExpiryNoise.next();
               int tail = ExpiryNoise.next();
               ((Boolean) CachedValue.dispatch(-1077145945, freshArgs, 1077145948, lead, ExpiryNoise.next(),
                     ExpiryNoise.next(), tail)).booleanValue();
               throw null;
            }
            Object[] freshArgs = new Object[2];
            Object[] unwrapArgs = {current.left};
            int unwrapTail = UnwrapNoise.next();
            // current.left is unwrapped to the stored CachedValue and checked against the clock's
            // current time; the same value is kept so it can be handed to the consumer without a
            // second read.
            CachedValue value = (CachedValue) (freshArgs[0] = (CachedValue) OptionalOps.dispatch(-101318812,
                  UnwrapNoise.next(), 101318814,
                  UnwrapNoise.next(),
                  UnwrapNoise.next(), unwrapArgs, unwrapTail));
            freshArgs[1] = ((Long) backoff.clock.get()).longValue();
            int lead = ExpiryNoise.next();
            int tail = ExpiryNoise.next();
            if ((Boolean) CachedValue.dispatch(-1077145945, freshArgs, 1077145948, lead, ExpiryNoise.next(),
                  ExpiryNoise.next(), tail)) {
               // A fresh value is delivered on the caller's thread and state is left untouched, so
               // the method returns without reaching compareAndSet.
               consumer.accept(value);
               int after = flowState + 63;
               flowCheck = after % 128;
               if (after % 2 != 0) {
                  int trap = 82 / 0;
               }
               return null;
            }
            // A stale value is dropped: state becomes Right holding only this consumer, and
            // needsRefresh asks for a reload once the swap succeeds. For example, an expired
            // Left(v) becomes Right([c]).
            next = Either.ofRight(Collections.singletonList(consumer));
            int counter = flowState;
            int xor = counter ^ 0x39;
            int carry = -(-((counter & 0x39) << 1));
            flowCheck = (((xor | carry) << 1) - (carry ^ xor)) % 128;
            needsRefresh = 1;
         } else {
            // State already holds waiting consumers; this branch never starts a refresh itself, so
            // the consumer is served only when a RefreshTask swaps a value in.
            Object[] unwrapArgs = {current.right};
            int unwrapTail = UnwrapNoise.next();
            List waiting = (List) OptionalOps.dispatch(-101318812,
                  UnwrapNoise.next(), 101318814,
                  UnwrapNoise.next(),
                  UnwrapNoise.next(), unwrapArgs, unwrapTail);
            int capacity;
            // The capacity works out to size + 1: with two waiters, capacity is 4 and ~4 + 8 = -5
            // + 8 = 3, room for both old consumers and the new one.
            List extended = new ArrayList<>(~(capacity = waiting.size() + 2) + (capacity << 1));
            extended.addAll(waiting);
            extended.add(consumer);
            // A new list is built instead of adding to waiting, because other threads may still be
            // reading the list held by current, and compareAndSet needs a distinct Either.
            next = Either.ofRight(extended);
            int counter = flowState;
            flowCheck = ((counter ^ 0x25) + ((counter & 0x25) << 1)) % 128;
            needsRefresh = 0;
         }
      } while (!backoff.state.compareAndSet(current, next));
      int check = flowCheck;
      int xor = check ^ 0x17;
      int carry = -(-((check & 0x17) << 1));
      int sum = (xor ^ carry) + ((carry & xor) << 1);
      int reduced = sum % 128;
      flowState = reduced;
      if (sum % 2 == 0) {
         throw null;
      }
      // The refresh starts only after a successful swap and outside the loop, so retries of the
      // loop can never start more than one refresh per call.
      if (needsRefresh != 0) {
         reduced += 117;
         flowCheck = reduced % 128;
         if (reduced % 2 != 0) {
            backoff.refreshAction.run();
            throw null;
         }
         backoff.refreshAction.run();
      }
      int last = flowState;
      int merged = last | 0x2d;
      flowCheck = ((merged << 1) - ~-(~(last & 0x2d) & merged) - 1) % 128;
      return null;
   }

   @Override
   public final Object get() {
      Object[] args = {this};
      int lead = DispatchNoise.next();
      int tail = DispatchNoise.next();
      return dispatch(lead, -795110547, args, DispatchNoise.next(), 795110548,
            DispatchNoise.next(), tail);
   }

   @Override
   public final void accept(Object value) {
      Object[] args = {this, value};
      int lead = DispatchNoise.next();
      int tail = DispatchNoise.next();
      dispatch(lead, 370494867, args, DispatchNoise.next(), -370494865, DispatchNoise.next(), tail);
   }

   /**
    * Runnable submitted by the scheduling handler; it carries the loader and reaches the owning
    * backoff only through ExponentialBackoff.dispatch.
    */
   final class RefreshTask implements Runnable {
      private static int taskCounter = 1;
      private static int taskCheck;
      private final ValueSupplier<CachedValue<T>> loader;
      /**
       * Set once to the enclosing instance, so both handlers act on the state and clock of the
       * backoff that created the task.
       */
      private ExponentialBackoff owner;

      private RefreshTask(ValueSupplier<CachedValue<T>> loader) {
         this.owner = ExponentialBackoff.this;
         this.loader = loader;
      }

      RefreshTask(ValueSupplier loader, byte marker) {
         this(loader);
      }

      // Selects the handler encoded by the key arguments.
      public static Object dispatch(int lead, Object[] args, int keyLow, int extra, int keyHigh, int mid, int tail) {
         int notKeyHigh = ~keyHigh;
         int notMid = ~mid;
         int maskA = ~(notKeyHigh | keyLow);
         int termA = ~(notKeyHigh | notMid) | maskA | ~(notMid | keyLow);
         int termB = maskA | mid;
         int notKeyLow = ~keyLow;
         int termC = ~(mid | (notKeyLow | keyHigh)) | ~(notKeyHigh | notKeyLow | notMid) | ~(notMid | keyHigh | keyLow);
         int mix = keyHigh + keyLow + lead + -1329026341 * tail + -1277752516 * extra;
         int mixSquared = mix * mix;
         int inner = keyHigh * 595972471 + 129777640 + keyLow * 595971967 + termA * -504 + termB * 252 + termC * 252 + lead * 595972219
               + tail * -1341978823 + extra * 731850196 + mixSquared * 1869086720;
         if (1212708917 * keyHigh - 1912602624 + -659060787 * keyLow + -1871769704 * termA + termB * 935884852 + 935884852 * termC
               + 276824064 * lead + 494927872 * tail + 1577058304 * extra + -1783103488 * mixSquared + inner * inner * -846725120 != 1) {
            return isFresh(args);
         }
         return runTask(args);
      }

      // Reloads the value unless the cached one is still fresh, then notifies the queued consumers.
      private static Object runTask(Object[] args) {
         ExponentialBackoff.RefreshTask task = (ExponentialBackoff.RefreshTask) args[0];
         int check = taskCheck;
         int shared = check & 0x3d;
         int sum = shared + (check ^ 0x3d | shared);
         taskCounter = sum % 128;
         if (sum % 2 != 0) {
            Object[] stateArgs = {task.owner};
            int lead = DispatchNoise.next();
            int tail = DispatchNoise.next();
            // A Right state has no value, so the map is skipped and orElse yields FALSE; that
            // counts as stale and causes a load. A Left value is passed to isFreshValue against
            // the owner's clock.
            if (!(Boolean) ((Either) ((AtomicReference) ExponentialBackoff.dispatch(lead,
                  1056260305, stateArgs, DispatchNoise.next(), -1056260305, DispatchNoise.next(), tail)).get()).left
                  .map((Mapper<CachedValue, Boolean>) value -> {
               return task.isFreshValue(value);
            }).orElse(Boolean.FALSE)) {
               int current = taskCounter;
               int common = current & 0x1d;
               int next = ((current ^ 0x1d | common) << 1) - ((current | 0x1d) & ~common);
               taskCheck = next % 128;
               if (next % 2 != 0) {
                  CachedValue value = (CachedValue) task.loader.get();
                  Object[] swapArgs = {task.owner};
                  int swapLead = DispatchNoise.next();
                  int swapTail = DispatchNoise.next();
                  ((List) ((Either) ((AtomicReference) ExponentialBackoff.dispatch(swapLead,
                        1056260305, swapArgs, DispatchNoise.next(), -1056260305, DispatchNoise.next(),
                        swapTail)).getAndSet(Either.ofLeft(value))).right
                        .orElse(Collections.EMPTY_LIST)).iterator();
                  throw null;
               }
               // The loader runs on the executor thread that runs this task; if it throws, state
               // is not swapped and the queued consumers stay queued.
               CachedValue value = (CachedValue) task.loader.get();
               Object[] swapArgs = {task.owner};
               int swapLead = DispatchNoise.next();
               int swapTail = DispatchNoise.next();
               // getAndSet stores Left(value) and returns the previous Either in one atomic step,
               // so each consumer queued before the swap appears in this list once, and consumers
               // arriving later see the new Left.
               Iterator waiters = ((List) ((Either) ((AtomicReference) ExponentialBackoff.dispatch(swapLead,
                     1056260305, swapArgs, DispatchNoise.next(), -1056260305, DispatchNoise.next(), swapTail))
                     .getAndSet(Either.ofLeft(value))).right.orElse(Collections.EMPTY_LIST))
                     .iterator();
               // Consumers are notified in queue order on this thread, after the swap, so a
               // consumer that calls subscribe again already sees the new value.
               while (waiters.hasNext()) {
                  int loopCounter = taskCounter;
                  int loopCommon = loopCounter & 0x33;
                  int doubled = (loopCounter ^ 0x33 | loopCommon) << 1;
                  int negated = -((loopCounter | 0x33) & ~loopCommon);
                  int loopNext = ((doubled | negated) << 1) - (negated ^ doubled);
                  taskCheck = loopNext % 128;
                  int parity = loopNext % 2;
                  ValueConsumer waiter = (ValueConsumer) waiters.next();
                  if (parity != 0) {
                     waiter.accept(value);
                     int trap = 17 / 0;
                     continue;
                  }
                  waiter.accept(value);
               }
            }
            int current = taskCounter;
            int xor = current ^ 7;
            taskCheck = (((current & 7 | xor) << 1) - xor) % 128;
            return null;
         }
         Object[] stateArgs = {task.owner};
         int lead = DispatchNoise.next();
         int tail = DispatchNoise.next();
         ((Boolean) ((Either) ((AtomicReference) ExponentialBackoff.dispatch(lead, 1056260305,
               stateArgs, DispatchNoise.next(), -1056260305, DispatchNoise.next(), tail)).get()).left
               .map((Mapper<CachedValue, Boolean>) value -> {
            return task.isFreshValue(value);
         }).orElse(Boolean.FALSE)).booleanValue();
         throw null;
      }

      // Checks the cached value against the owner's clock.
      private static Object isFresh(Object[] args) {
         ExponentialBackoff.RefreshTask task = (ExponentialBackoff.RefreshTask) args[0];
         CachedValue value = (CachedValue) args[1];
         int current = taskCounter;
         int next = -2 - ~((current & 0x26) + (current | 0x26));
         taskCheck = next % 128;
         int parity = next % 2;
         // The owner's clock is fetched through ExponentialBackoff.dispatch; its result is cast to
         // ValueSupplier and read as a Long timestamp.
         ExponentialBackoff owner = task.owner;
         if (parity == 0) {
            Object[] checkArgs = new Object[2];
            checkArgs[0] = value;
            Object[] clockArgs = {owner};
            int lead = DispatchNoise.next();
            int tail = DispatchNoise.next();
            checkArgs[1] = ((Long) ((ValueSupplier) ExponentialBackoff.dispatch(lead, 917222610, clockArgs,
                  DispatchNoise.next(), -917222603, DispatchNoise.next(), tail)).get()).longValue();
            int checkLead = ExpiryNoise.next();
            int checkTail = ExpiryNoise.next();
            // CachedValue's dispatch gets {value, now} and answers whether the value is still
            // fresh at that time; that Boolean is the result of this handler.
            Boolean fresh = (Boolean) CachedValue.dispatch(-1077145945, checkArgs, 1077145948, checkLead,
                  ExpiryNoise.next(), ExpiryNoise.next(), checkTail);
            fresh.booleanValue();
            int check = taskCheck;
            int common = check & 0x51;
            int oddBits = (check | 0x51) & ~common;
            int carry = common << 1;
            taskCounter = (((oddBits | carry) << 1) - (oddBits ^ carry)) % 128;
            return fresh;
         }
         Object[] checkArgs = new Object[2];
         checkArgs[0] = value;
         Object[] clockArgs = {owner};
         int lead = DispatchNoise.next();
         int tail = DispatchNoise.next();
         checkArgs[1] = ((Long) ((ValueSupplier) ExponentialBackoff.dispatch(lead, 917222610, clockArgs,
               DispatchNoise.next(), -917222603, DispatchNoise.next(), tail)).get()).longValue();
         int checkLead = ExpiryNoise.next();
         int checkTail = ExpiryNoise.next();
         ((Boolean) CachedValue.dispatch(-1077145945, checkArgs, 1077145948, checkLead, ExpiryNoise.next(),
               ExpiryNoise.next(), checkTail)).booleanValue();
         throw null;
      }

      /**
       * Used by runTask's lambda: wraps this task and the value into the {task, value} array that
       * isFresh reads by index.
       */
      private Boolean isFreshValue(CachedValue value) {
         Object[] args = {this, value};
         int mid = CallNoise.next();
         int lead = CallNoise.next();
         int tail = CallNoise.next();
         return (Boolean) dispatch(lead, args, 750362862, CallNoise.next(), -750362862, mid, tail);
      }

      @Override
      public final void run() {
         Object[] args = {this};
         int mid = CallNoise.next();
         int lead = CallNoise.next();
         int tail = CallNoise.next();
         dispatch(lead, args, -1255828880, CallNoise.next(), 1255828881, mid, tail);
      }
   }
}

/*
 * Stores and reads tracking events in a local database, returning each operation as a DaoResult
 * that holds either a value or the exception that stopped it. Each public operation wraps its work
 * in a DaoCommand and runs it through doSafe, which takes a shared lock, opens the adapter, runs
 * the command and closes the adapter again. Reads turn cursor rows into EventRow objects through
 * extractEvents and extractEventRow, and save checks the row count before it stores a new event.
 */
package com.oblera.spt.tracking.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.oblera.spt.tracking.sdk.SDKGson;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.schema.events.BaseEvent;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class EventDaoImpl implements EventDao {

    public final static String TAG = EventDaoImpl.class.getSimpleName();
    /**
     * Static, so every instance in the process shares it and commands from separate instances
     * never overlap; fairness hands the lock to waiting threads in arrival order.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);

    private EventDatabaseAdapter databaseAdapter;
    // Gson configured for the database
    private Gson gson;

    public EventDaoImpl(Context context) {
        databaseAdapter = new EventDatabaseAdapter(context);
        gson = SDKGson.createDBGson();
    }

    @NonNull
    @Override
    public DaoResult<Queue<EventRow>> findAll() {
        // The cursor is closed in the finally block even when extraction throws, and this happens
        // before doSafe closes the adapter.
        return doSafe(new DaoCommand<Queue<EventRow>>() {
            @Override
            public DaoResult<Queue<EventRow>> perform(EventDatabaseAdapter databaseAdapter) {
                // Extract database access result into model objects.
                Cursor cursor = null;
                try {
                    cursor = databaseAdapter.findAllEvents();
                    return new DaoResult<Queue<EventRow>>(extractEvents(cursor));
                } finally {
                    close(cursor);
                }
            }
        });
    }

    @Nullable
    @Override
    public DaoResult<EventRow> findById(final long id) {
        return doSafe(new DaoCommand<EventRow>() {
            @Override
            public DaoResult<EventRow> perform(EventDatabaseAdapter databaseAdapter) {
                // Extract database access result into model objects.
                Cursor cursor = null;
                try {
                    cursor = databaseAdapter.findById(id);
                    // moveToNext moves onto the first row; a null cursor or no row gives a failed
                    // result holding NoSuchElementException.
                    if (cursor != null && cursor.moveToNext()) {
                        return new DaoResult<EventRow>(extractEventRow(cursor));
                    } else {
                        return new DaoResult<EventRow>(new NoSuchElementException());
                    }
                } finally {
                    close(cursor);
                }
            }
        });
    }

    @Override
    public DaoResult<Long> save(final BaseEvent baseEvent) {
        // Counting, truncating and storing each go through doSafe on their own, so each takes and
        // releases the lock separately. A null count skips truncation; a count of 5001 passes 5000
        // to truncate before the insert, while a count of exactly 5000 goes straight to the
        // insert.
        Long count = eventCount().getValue();
        if (count != null && count > 5000) {
            truncate(5000);
        }
        return doSafe(new DaoCommand<Long>() {
            @Override
            public DaoResult<Long> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Long>(databaseAdapter.storeEvent(baseEvent));
            }
        });
    }

    @Override
    public DaoResult<Boolean> updateRetryCount(final long id, final int retryCount) {
        return doSafe(new DaoCommand<Boolean>() {
            @Override
            public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Boolean>(databaseAdapter.updateRetryCount(id, retryCount));
            }
        });
    }

    @Override
    public DaoResult<Integer> truncate(final int size) {
        return doSafe(new DaoCommand<Integer>() {
            @Override
            public DaoResult<Integer> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Integer>(databaseAdapter.truncate(size));
            }
        });
    }

    @Override
    public DaoResult<Boolean> delete(final long id) {
        return doSafe(new DaoCommand<Boolean>() {
            @Override
            public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Boolean>(databaseAdapter.deleteById(id));
            }
        });
    }

    @Override
    public DaoResult<Integer> deleteAll() {
        return doSafe(new DaoCommand<Integer>() {
            @Override
            public DaoResult<Integer> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Integer>(databaseAdapter.deleteAllEvents());
            }
        });
    }

    @Override
    public DaoResult<Long> eventCount() {
        return doSafe(new DaoCommand<Long>() {
            @Override
            public DaoResult<Long> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Long>(databaseAdapter.count());
            }
        });
    }

    @Override
    public boolean isEmpty() {
        DaoResult<Boolean> result = doSafe(new DaoCommand<Boolean>() {
            @Override
            public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<Boolean>(databaseAdapter.isEmpty());
            }
        });
        // A failed lookup is reported as empty
        return !result.isSuccess() || result.getValue();
    }

    /**
     * Waits up to 10 seconds for the lock; a timeout or an interrupt while waiting returns a
     * failed result with IllegalStateException, and the command never runs. An SQLException from
     * the command becomes a failed result, while other exceptions still leave only after the
     * adapter is closed and the lock released.
     */
    public <T> DaoResult<T> doSafe(DaoCommand<T> command) {
        try {
            if (lock.tryLock(10L, TimeUnit.SECONDS)) {
                try {
                    // Open db and check result
                    if (!databaseAdapter.open()) {
                        // The finally block below still closes the adapter on this path.
                        return new DaoResult<T>(new IllegalStateException("Unable to open database"));
                    }

                    // Make the actual call
                    return command.perform(databaseAdapter);
                } catch (SQLException ex) {
                    return new DaoResult<T>(ex);
                } finally {
                    // Close db
                    databaseAdapter.close();
                }
            } else {
                return new DaoResult<T>(new IllegalStateException("Unable to acquire lock"));
            }
        } catch (InterruptedException e) {
            return new DaoResult<T>(new IllegalStateException("Unable to acquire lock"));
        } finally {
            // Unlocks only if this thread acquired the lock, since the timeout and interrupt paths
            // reach here without holding it.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    private void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Reads the row at the cursor's current position, parsing _id and retrycount from their string
     * form. A null event column is logged and gives null instead of a row.
     */
    @Nullable
    private EventRow extractEventRow(Cursor cursor) {
        long id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));

        String json = cursor.getString(cursor.getColumnIndex("event"));

        int retryCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("retrycount")));
        if (json == null) {
            SPTLog.d(TAG, "Found erroneous (null) spt event string. Ignoring...");
        } else {
            return new EventRow(id, json, retryCount);
        }
        return null;
    }

    /**
     * Walks the cursor to its end, keeping rows in cursor order in a FIFO queue and dropping rows
     * whose JSON was null, so the queue can be shorter than the cursor; an empty cursor gives an
     * empty queue.
     */
    private Queue<EventRow> extractEvents(Cursor cursor) {
        Queue<EventRow> eventsRetrievedFromDb = new LinkedList<EventRow>();
        // Loop thru cursor and add elements to results list
        while (cursor.moveToNext()) {
            EventRow eventRow = extractEventRow(cursor);
            if (eventRow != null) {
                eventsRetrievedFromDb.add(eventRow);
            }
        }
        return eventsRetrievedFromDb;
    }
}

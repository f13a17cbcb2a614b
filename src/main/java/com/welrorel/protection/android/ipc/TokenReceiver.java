/*
 * Handler that collects a token reply (what 2) or an error reply (what 3) and lets callers block
 * until the first reply arrives. handleMessage stores the reply and releases a one-shot latch.
 * waitForToken waits on that latch unless a usable token or recent error is already cached, then
 * getToken returns the token or rethrows the stored error. All times use the elapsedRealtime
 * clock.
 */
package com.welrorel.protection.android.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.NetworkFailureException;
import com.welrorel.protection.exceptions.TokenTimeoutException;

import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TokenReceiver extends Handler {

    /**
     * Count of one that nothing in this class resets, so after the first reply every later await
     * returns at once.
     */
    CountDownLatch waitLatch = new CountDownLatch(1);

    private String token = null;
    private long tokenCreatedAt = 0;
    private long tokenLifetime = 0;
    private ParcelableException storedException = null;
    private long lastExceptionAt = 0;

    public TokenReceiver(Looper looper) {
        super(looper);
    }

    /**
     * Elapsed time since boot does not jump when the wall clock changes, which keeps expiry checks
     * consistent.
     */
    static private long systemTimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // token reply
            case 2:
                // The bundle needs this class loader to rebuild the custom Parcelable.
                message.getData().setClassLoader(ParcelableToken.class.getClassLoader());
                ParcelableToken parcelableToken = (ParcelableToken) message.getData().getParcelable("TOKEN");
                if (parcelableToken != null) {
                    token = parcelableToken.token;
                    tokenCreatedAt = parcelableToken.created;
                    tokenLifetime = parcelableToken.lifetime;
                    // A fresh token clears any earlier error, so getToken returns the token.
                    storedException = null;
                } else {
                    // Throwing here skips the countDown below, so waiters are not released by this
                    // message.
                    throw new NoSuchElementException("No token in parcelable");
                }
                break;
            // error reply
            case 3:
                message.getData().setClassLoader(ParcelableException.class.getClassLoader());
                storedException = (ParcelableException) message.getData().getParcelable("ERROR");
                lastExceptionAt = systemTimeMillis();
                break;
        }

        // Runs for any message that reaches this point, including unknown what values.
        waitLatch.countDown();
    }

    String getToken() throws NetworkFailureException, InternalFailureException {
        ProtectionConnection.instance(null).checkConnection();

        if (isValidToken()) {
            return token;
        }

        // The stored error is rethrown even if it is older than the five minutes isExceptionValid
        // allows.
        if (storedException != null) {
            storedException.throwException();
        }

        // No token means nothing has been received yet; a token that is present but expired gives
        // the other message.
        if (token == null) {
            throw new InternalFailureException(new Exception("Synchronization error"), systemTimeMillis());
        } else {
            throw new InternalFailureException(new Exception("No response from IPC"), systemTimeMillis());
        }
    }

    private boolean isValidToken() {
        // Example: created 10000 with lifetime 60000 stays valid until elapsed time reaches 70000.
        return token != null && tokenCreatedAt + tokenLifetime - systemTimeMillis() > 0;
    }

    private boolean isExceptionValid() {
        // An error counts as recent for 300000 ms, five minutes after it arrived.
        return storedException != null && (systemTimeMillis() - lastExceptionAt < 300000);
    }

    public String waitForToken(int timeout, TimeUnit unit) throws NetworkFailureException, InternalFailureException, TokenTimeoutException {
        if (!isValidToken() && !isExceptionValid()) {
            try {
                // A timeout of zero or less waits with no limit.
                if (timeout > 0) {
                    if (!waitLatch.await(timeout, unit)) {
                        throw new TokenTimeoutException(systemTimeMillis());
                    }
                } else {
                    waitLatch.await();
                }
            } catch (InterruptedException ex) {
                return getToken();
            }
        }

        return getToken();
    }
}

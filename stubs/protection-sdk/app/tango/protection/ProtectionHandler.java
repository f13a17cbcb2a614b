package app.tango.protection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.welrorel.protection.android.ipc.ParcelableException;

/**
 * Stand-in for the protection SDK's token handler (app.tango.protection.ProtectionHandler), whose
 * code is not in the tree. It runs in ProtectionService and answers each token request
 * (message 1) on the request's replyTo with message 3, "ERROR": there is no protection service
 * to get a token from here, so every request fails as a network failure and the caller's
 * blockingGetToken throws NetworkFailureException.
 */
public final class ProtectionHandler extends Handler {

    private static final int REQUEST_TOKEN = 1;
    private static final int REPLY_ERROR = 3;

    public ProtectionHandler(Context context, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != REQUEST_TOKEN || message.replyTo == null) {
            return;
        }
        Message reply = Message.obtain(null, REPLY_ERROR);
        long now = SystemClock.elapsedRealtime();
        // A network failure carries its I/O cause, whose message the client's exception takes.
        ParcelableException ioCause = new ParcelableException(
                ParcelableException.ExceptionKind.IoException, "No protection service available", null, now);
        reply.getData().putParcelable("ERROR", new ParcelableException(
                ParcelableException.ExceptionKind.NetworkException, "Network failure", ioCause, now));
        try {
            message.replyTo.send(reply);
        } catch (RemoteException ignored) {
            // The requester is gone: nobody waits for the answer.
        }
    }

    /**
     * Called when the service stops; this stand-in holds no pending work.
     */
    public void getToken() {
    }
}

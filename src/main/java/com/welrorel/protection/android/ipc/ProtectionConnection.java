/*
 * Keeps one process-wide binding to ProtectionService and routes token requests over it.
 * connectToService queues each request with a weakly held TokenReceiver and starts binding if
 * needed. When a live binder exists, it also sends message 1 with the parameters at once.
 * onServiceConnected sends every queued request whose receiver is still reachable. Binding runs on
 * a new thread after an exponential backoff of 1 to 30 seconds, and a disconnect or a dead binding
 * unbinds and binds again. Replies reach each TokenReceiver through one shared handler thread's
 * looper.
 */
package com.welrorel.protection.android.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A component responsible of managing the binding to {@link ProtectionService} and receiving the
 * token.
 */
public class ProtectionConnection implements ServiceConnection {

  /**
   * An eager singleton: its constructor starts the handler thread when the class loads, and
   * instance() always returns this object.
   */
  private static final ProtectionConnection pc = new ProtectionConnection();
  private final AtomicBoolean connecting = new AtomicBoolean(false);
  private final ExponentialBackoff exponentialBackoff =
      new ExponentialBackoff(ProtectionConnection::systemTimeMillis, 1000, 30000);
  private final List<QueuedReceiver> receivers = new ArrayList<>();
  private final Looper looper;
  private IBinder binder;
  private Context appContext;

  private ProtectionConnection() {
    HandlerThread handlerThread = new HandlerThread("IPCConnectionHandlerThread");
    handlerThread.start();
    this.looper = handlerThread.getLooper();
  }

  public static ProtectionConnection instance(Context context) {
    pc.setContext(context);
    return pc;
  }

  private static long systemTimeMillis() {
    return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
  }

  private void setContext(Context context) {
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
  }

  private void connectReceiver(TokenReceiver tokenReceiver, ProtectionParams params) {
    if (!disconnected()) {
      Messenger m = new Messenger(binder);
      Message msg = Message.obtain(null, 1);
      msg.replyTo = new Messenger(tokenReceiver);
      // The parameters go under the "PARAMS" key. The reply Messenger wraps the TokenReceiver, so
      // the service answers that receiver directly.
      msg.getData().putParcelable("PARAMS", params);

      try {
        m.send(msg);
      } catch (DeadObjectException e) {
        binder = null;
        bindToService();
      } catch (RemoteException e) {
        throw new RuntimeException(e);
      }
    }
  }

  private void bindToService() {
    // compareAndSet allows only one bind attempt at a time. The flag is cleared by
    // onServiceConnected, or when bindService returns false so that a later call can retry.
    if (!connecting.compareAndSet(false, true))
      return;

    new Thread(() -> {

      // The backoff sleep happens on this new thread, so the caller of bindToService is not
      // blocked by it.
      exponentialBackoff.waitNext();
      Intent i = new Intent(appContext, ProtectionService.class);
      boolean bound = appContext.bindService(i, this,
                                             Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
      if (!bound) {
        safeUnbindService();
        connecting.set(false);
      }
    }).start();
  }

  public TokenReceiver connectToService(Context context, URL serverUrl,
                                        String optionalData, boolean biometricsCollectionEnabled) {

    // inside the protection process itself, don't bind to the service
    if (ProtectionContext.isInProtectionProcess(context)) {
      return new TokenReceiver(looper);
    }

    checkConnection();

    ProtectionParams data = new ProtectionParams(serverUrl.toString(), optionalData,
                                                 biometricsCollectionEnabled);
    TokenReceiver tokenReceiver = new TokenReceiver(looper);
    synchronized (receivers) {
      receivers.add(new QueuedReceiver(data, tokenReceiver));
    }

    // With no live binder, the request waits in the queue until onServiceConnected sends it.
    if (disconnected())
      return tokenReceiver;

    connectReceiver(tokenReceiver, data);
    return tokenReceiver;
  }

  public boolean disconnected() {
    IBinder binder = this.binder;
    // A binder whose remote process has died counts as disconnected even while the reference is
    // still set.
    return binder == null || !binder.isBinderAlive();
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    connecting.set(false);
    binder = service;
    synchronized (receivers) {
      Iterator<QueuedReceiver> it = receivers.iterator();
      while (it.hasNext()) {
        QueuedReceiver receiver = it.next();
        TokenReceiver tr = receiver.tokenReceiver.get();
        // Receivers that were garbage-collected are removed from the queue. The others are sent
        // again but stay queued, so each later reconnection resends them.
        if (tr == null)
          it.remove();
        else {
          connectReceiver(tr, receiver.params);
        }
      }
    }
  }

  public void checkConnection() {
    if (disconnected()) {
      bindToService();
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    safeUnbindService();
    bindToService();
  }

  @Override
  public void onBindingDied(ComponentName name) {
    safeUnbindService();
    bindToService();
  }

  private void safeUnbindService() {
    try {
      if (binder != null) {
        // unbindService throws IllegalArgumentException for a connection that is not registered.
        // That case is ignored, and binder is cleared either way.
        appContext.unbindService(this);
      }
    } catch (IllegalArgumentException ignore) { }

    binder = null;
  }

  /**
   * A token request kept with its parameters so it can be sent again whenever the service
   * connects. The receiver is only weakly referenced.
   */
  final static class QueuedReceiver {
    /**
     * Because this reference is weak, the queue does not keep alive a TokenReceiver that its
     * caller has dropped.
     */
    WeakReference<TokenReceiver> tokenReceiver;
    private final ProtectionParams params;

    QueuedReceiver(ProtectionParams params, TokenReceiver tokenReceiver) {
      this.params = params;
      this.tokenReceiver = new WeakReference<>(tokenReceiver);
    }
  }


}

/*
 * Carries an error across the process boundary as a kind code, a message, a creation time and at
 * most one cause, and turns it back into a typed exception where it is received. fromThrowable
 * wraps any Throwable as FallbackException and recurses through its whole cause chain.
 * writeToParcel, however, sends only the first cause without that cause's own cause, so
 * createFromParcel rebuilds at most two levels. throwException maps the kind to
 * InternalFailureException or NetworkFailureException and nests plain Exceptions for the causes.
 */
package com.welrorel.protection.android.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrorel.protection.exceptions.InternalFailureException;
import com.welrorel.protection.exceptions.NetworkFailureException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A Parcelable representation of an Exception that does not require deserialization of the
 * concrete type in the parent process.
 */
public class ParcelableException implements Parcelable {

  private final String message;
  private final ParcelableException cause;
  private final ExceptionKind exception;
  private final long createdMillis;

  public ParcelableException(ExceptionKind exception, String message, ParcelableException cause,
                             long createdMillis) {
    this.exception = exception;
    this.message = message;
    this.cause = cause;
    this.createdMillis = createdMillis;
  }

  public static ParcelableException fromThrowable(Throwable ex) {
    if (ex == null) {
      return null;
    }

    ParcelableException cause = null;
    if (ex.getCause() != null) {
      cause = fromThrowable(ex.getCause());
    }

    // Timestamps come from the monotonic nanoTime clock converted to milliseconds, not from
    // wall-clock time.
    long created = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    return new ParcelableException(ExceptionKind.FallbackException, ex.getMessage(), cause,
                                   created);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(exception.kind);
    dest.writeString(message);
    dest.writeLong(createdMillis);
    // A 0/1 flag precedes the cause fields. createFromParcel reads the same order, so the two
    // methods must change together.
    dest.writeInt(cause == null ? 0 : 1);
    if (cause != null) {
      dest.writeInt(cause.exception.kind);
      dest.writeString(cause.message);
      dest.writeLong(cause.createdMillis);
    }
  }

  Exception createNestedException(ParcelableException ex) {
    Exception cause = ex.cause != null ? createNestedException(ex.cause) : null;
    return new Exception(ex.message, cause);
  }

  public void throwException() throws InternalFailureException, NetworkFailureException {
    switch (exception) {
      case InternalException:
        // For InternalException, the cause chain is rebuilt as plain Exceptions and this object's
        // timestamp is kept.
        Exception ie = new InternalFailureException(createNestedException(cause), createdMillis);
        throw (InternalFailureException) ie;
      case NetworkException:
        // For NetworkException, the first cause becomes an IOException with its message, and
        // anything below it becomes plain Exceptions.
        Exception cause = this.cause.cause != null ? createNestedException(this.cause.cause) : null;
        IOException io = new IOException(this.cause.message, cause);
        throw new NetworkFailureException(io, createdMillis);
      case FallbackException:
        // The timestamp is read from the cause when present, else from this object.
        throw new InternalFailureException(createNestedException(this),
                                           this.cause != null ? this.cause.createdMillis : createdMillis);
      // IoException, and any other kind not listed, throws nothing; the method simply returns.
      default:
        return;
    }
  }

  /**
   * The codes are what goes into the parcel, and values is indexed by code on read, so declaration
   * order must match codes 0 to 3.
   */
  public enum ExceptionKind {
    NetworkException(0),
    InternalException(1),
    IoException(2),
    FallbackException(3);

    static final ExceptionKind[] values = ExceptionKind.values();
    final int kind;

    ExceptionKind(int kind) {
      this.kind = kind;
    }
  }

  public static final Creator<ParcelableException> CREATOR
      = new Creator<ParcelableException>() {

    public ParcelableException createFromParcel(Parcel in) {
      // A code outside 0 to 3 would index past values and throw ArrayIndexOutOfBoundsException.
      ExceptionKind exception = ExceptionKind.values[in.readInt()];
      String message = in.readString();
      long created = in.readLong();
      boolean hasCause = in.readInt() == 1;
      ParcelableException cause = null;
      if (hasCause) {
        ExceptionKind ckind = ExceptionKind.values[in.readInt()];
        String cmsg = in.readString();
        long ccreated = in.readLong();
        // The cause is rebuilt with no cause of its own, matching what writeToParcel sends.
        cause = new ParcelableException(ckind, cmsg, null, ccreated);
      }
      return new ParcelableException(exception, message, cause, created);
    }

    public ParcelableException[] newArray(int size) {
      return new ParcelableException[size];
    }
  };
}

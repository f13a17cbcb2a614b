/*
 * Declares a no-argument action and a call that returns a checkConnection over a Future.
 */
package app.tango.o;

import java.util.concurrent.Future;

public interface createFromParcel {
    void isInProtectionProcess();

    checkConnection<Future<fromThrowable>> protection();
}

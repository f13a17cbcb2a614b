/*
 * Checked Throwable that carries only a message; because it extends Throwable directly, catch
 * (Exception) blocks do not catch it.
 */
package com.zalsafen.lantevex.data.demands.repository.datasource.api.throwable;

public class ErrorAddDemandThrowable extends Throwable {

    public ErrorAddDemandThrowable(String msg) {
        super(msg);
    }
}

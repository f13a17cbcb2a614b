/*
 * Bare Throwable subclass with no message or cause; because it is not an Exception, catch
 * (Exception) blocks will not catch it.
 */
package com.pelvoria.lantevex.v5.throwables;

public class UserNoLoggedThrowable extends Throwable {
}

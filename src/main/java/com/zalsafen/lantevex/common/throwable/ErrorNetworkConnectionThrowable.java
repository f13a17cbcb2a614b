/*
 * Declares a Throwable subclass with no members, so it carries meaning only through its type.
 */
package com.zalsafen.lantevex.common.throwable;

public class ErrorNetworkConnectionThrowable extends Throwable {

}

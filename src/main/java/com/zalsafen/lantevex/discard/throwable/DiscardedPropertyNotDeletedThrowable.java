/*
 * Final subclass of Throwable with no members of its own, so it is a checked type that adds no
 * state to Throwable.
 */
package com.zalsafen.lantevex.discard.throwable;

public final class DiscardedPropertyNotDeletedThrowable extends Throwable {
}

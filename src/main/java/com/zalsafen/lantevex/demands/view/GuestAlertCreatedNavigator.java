/*
 * Declares a final class with no fields or methods.
 */
package com.zalsafen.lantevex.demands.view;

public final class GuestAlertCreatedNavigator {
}

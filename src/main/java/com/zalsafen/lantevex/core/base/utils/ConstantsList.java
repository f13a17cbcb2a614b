/*
 * Holds the page size used for paged list requests.
 */
package com.zalsafen.lantevex.core.base.utils;

public final class ConstantsList {

    public static final int PAGE_SIZE = 36;
}

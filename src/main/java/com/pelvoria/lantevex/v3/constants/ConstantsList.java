/*
 * One compile-time constant, 36, which javac inlines into every class that reads PAGE_SIZE.
 */
package com.pelvoria.lantevex.v3.constants;

public final class ConstantsList {

    //ListView
    public static final int PAGE_SIZE = 36;
}

package com.welrorel.protection.functional;

/**
 * Supplies a value (Receiver holds one, with the time it stays valid).
 */
public interface setContentView<T> {
    T get();
}

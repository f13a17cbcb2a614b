/*
 * Supplies one value of type T and may throw the checked exception E.
 */
package app.tango.internal;

public interface ThrowingGetter<T, E extends Exception> {
    T get() throws E;
}

/*
 * Function of two arguments whose apply may throw the checked exception type E.
 */
package app.tango.internal;

public interface ThrowingBiFunction<A, B, T, E extends Exception> {
    T apply(A first, B second) throws E;
}

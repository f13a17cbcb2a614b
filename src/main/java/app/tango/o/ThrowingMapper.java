/*
 * Maps an F to a T and may throw the checked exception E.
 */
package app.tango.o;

public interface ThrowingMapper<F, T, E extends Exception> {
    T apply(F from) throws E;
}

/*
 * One-method function type that maps an F value to a T value.
 */
package app.tango.o;

public interface Mapper<F, T> {
    T apply(F from);
}

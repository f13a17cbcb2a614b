/*
 * Holds three suppliers of Boolean-or-Exception outcomes, fixed at construction; the constructor
 * arguments map in order to first, second and third, and nothing here calls them.
 */
package app.tango.internal;

public final class OutcomeSuppliers {
    public final ValueSupplier<Outcome<Boolean, Exception>> third;
    public final ValueSupplier<Outcome<Boolean, Exception>> second;
    public final ValueSupplier<Outcome<Boolean, Exception>> first;

    public OutcomeSuppliers(ValueSupplier<Outcome<Boolean, Exception>> first,
            ValueSupplier<Outcome<Boolean, Exception>> second,
            ValueSupplier<Outcome<Boolean, Exception>> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

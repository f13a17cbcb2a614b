/*
 * Accepts an input only when it parses as a double at least as large as the stored bound, and
 * carries a message for the user. Non-numeric input always fails.
 */
package com.oblera.formbuilder.entities.constraint;

/**
 * Constraint provider for a minimum number constraint.
 */
public class MinConstraint implements Constraint {

    private final double min;
    private final String message;

    /**
     * @see Constraint
     *
     * @param min the minimum the input has to have
     * @param message the message to the user
     */
    public MinConstraint(double min, String message) {
        this.min = min;
        this.message = message;
    }


    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean check(String input) {
        try {
            // With min 0, "0" passes and " 3.5 " passes because whitespace is trimmed, while "-1"
            // fails. "NaN" fails because any comparison with NaN is false.
            double value = Double.valueOf(input);
            return value >= min;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MinConstraint constraint = (MinConstraint) o;

        // Double.compare keeps equality in step with the bit-pattern hash, so NaN bounds count as
        // equal and 0.0 differs from -0.0.
        if (Double.compare(constraint.min, min) != 0) {
            return false;
        }
        return message != null ? message.equals(constraint.message) :
                constraint.message == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(min);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}

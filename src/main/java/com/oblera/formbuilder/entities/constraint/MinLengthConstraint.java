package com.oblera.formbuilder.entities.constraint;

/**
 * Constraint provider for a minimum length constraint.
 */
public class MinLengthConstraint implements Constraint {

    private final int minLength;
    private final String message;

    /**
     * @see Constraint
     *
     * @param minLength the minimum length the input has to have
     * @param message the message to the user
     */
    public MinLengthConstraint(int minLength, String message) {
        this.minLength = minLength;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Length counts UTF-16 code units. With minLength 2, "ab" passes and "a" fails.
     */
    @Override
    public boolean check(String input) {
        return input.length() >= minLength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof, unlike the getClass check in the other constraints, lets a subclass instance
        // compare equal to this class.
        if (!(o instanceof MinLengthConstraint)) {
            return false;
        }

        MinLengthConstraint that = (MinLengthConstraint) o;

        if (minLength != that.minLength) {
            return false;
        }
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = minLength;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}

/*
 * Accepts an input whose length does not exceed a fixed limit, and carries the message for when it
 * does. equals and hashCode use both fields.
 */
package com.oblera.formbuilder.entities.constraint;

/**
 * Constraint provider for a maximum length constraint.
 */
public class MaxLengthConstraint implements Constraint {

    private final int maxLength;
    private final String message;

    /**
     * @see Constraint
     *
     * @param maxLength the maximum length the input has to have
     * @param message   the message to the user
     */
    public MaxLengthConstraint(int maxLength, String message) {
        this.maxLength = maxLength;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean check(String input) {
        // length() counts UTF-16 code units. With maxLength 5, "hello" passes and "hello!" fails,
        // and the empty string passes for any limit of zero or more.
        return input.length() <= maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MaxLengthConstraint constraint = (MaxLengthConstraint) o;

        if (maxLength != constraint.maxLength) {
            return false;
        }
        return message != null ? message.equals(constraint.message) :
                constraint.message == null;
    }

    @Override
    public int hashCode() {
        // Starts from the limit and folds in the message hash, using 0 for a null message, so the
        // hash stays consistent with equals.
        int result = maxLength;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}

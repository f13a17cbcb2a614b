package com.oblera.formbuilder.entities.constraint;

/**
 * Constraint that rejects empty input.
 */
public class NotNullConstraint implements Constraint {

    private final String message;

    /**
     * @see Constraint
     *
     * @param message the message to the user
     */
    public NotNullConstraint(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only null and the empty string are rejected. Whitespace-only input such as " " passes.
     */
    @Override
    public boolean check(String input) {
        return input != null && !input.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Two instances with the same message are equal, since the message is their only state.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NotNullConstraint that = (NotNullConstraint) o;

        return message != null ? message.equals(that.message) :
                that.message == null;
    }

    @Override
    public int hashCode() {
        return message != null ? message.hashCode() : 0;
    }
}

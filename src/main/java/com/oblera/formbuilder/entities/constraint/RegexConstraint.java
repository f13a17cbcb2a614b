/*
 * Accepts an input only when the whole string matches the stored regular expression, and carries a
 * message for the user.
 */
package com.oblera.formbuilder.entities.constraint;

/**
 * Constraint provider for a regex constraint.
 */
public class RegexConstraint implements Constraint {

    private final String regex;
    private final String message;

    /**
     * @see Constraint
     *
     * @param regex the regular expression to validate the input
     * @param message the message to the user
     */
    public RegexConstraint(String regex, String message) {
        this.regex = regex;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean check(String input) {
        // String.matches compiles the pattern on each call and needs a full match. With "[0-9]+",
        // "123" passes but "a123" and "" fail. An invalid pattern throws here, not at
        // construction.
        return input.matches(regex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RegexConstraint that = (RegexConstraint) o;

        // Compares the pattern text, so equivalent patterns written differently are unequal.
        if (regex != null ? !regex.equals(that.regex) : that.regex != null) {
            return false;
        }
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = regex != null ? regex.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}

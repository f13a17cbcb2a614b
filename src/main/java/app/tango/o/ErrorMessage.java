/*
 * Holds one error message string, stored as given.
 */
package app.tango.o;

public final class ErrorMessage {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }
}

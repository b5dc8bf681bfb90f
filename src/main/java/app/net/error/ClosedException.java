/*
 * Network error thrown when a read reaches a cache that has already been closed.
 */
package app.net.error;

public class ClosedException extends NetworkException {

    public ClosedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClosedException(String message) {
        super(message);
    }
}

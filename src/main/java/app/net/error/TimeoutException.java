/*
 * Network error thrown when awaited cache data does not arrive in time.
 */
package app.net.error;

public class TimeoutException extends NetworkException {

    public TimeoutException(String message) {
        super(message);
    }
}

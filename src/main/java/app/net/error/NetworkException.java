/*
 * Base network error. As an IOException it passes through stream reads unchanged, and the timeout
 * and closed errors extend it.
 */
package app.net.error;

import java.io.IOException;

public class NetworkException extends IOException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException() {
    }
}

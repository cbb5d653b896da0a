/*
 * An IOException for a failed HTTP request, described by a status code or a message; none of its
 * constructors attaches a cause.
 */
package m1;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(int statusCode) {
        // Message is the fixed text followed by statusCode; no cause is attached.
        super("Http request failed with status code: " + statusCode, null);
    }

    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }
}

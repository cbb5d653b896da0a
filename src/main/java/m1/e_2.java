package m1;

import java.io.IOException;

public final class e_2 extends IOException {
    public e_2(int statusCode) {
        // Message is the fixed text followed by statusCode; no cause is attached.
        super("Http request failed with status code: " + statusCode, null);
    }

    public e_2(String message) {
        super(message, null);
    }

    public e_2(String message, int statusCode) {
        super(message, null);
    }
}

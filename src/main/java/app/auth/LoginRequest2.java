package app.auth;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that allows users to log in to the app
 *
 * Sends the entered email and password to the sign in endpoint
 */
public final class LoginRequest2 extends StringRequest {

    public final String email;
    public final String password;


    /**
     * @param responseListener The success listener
     * @param errorListener    The error listener
     * @param email    The email entered by the user
     * @param password The password entered by the user
     */
    public LoginRequest2(LoginResponseHandler responseListener,
                         NoOpErrorListener2 errorListener,
                         String email,
                         String password) {
        // Always posts to the fixed sign-in endpoint. Both listeners are handed to the superclass.
        super(Method.POST, "https://api.example/zambia_jobs/signin.php", responseListener, errorListener);
        this.email = email;
        this.password = password;
    }

    /**
     * Supplies the request parameters. The email and password are sent exactly as typed, with no
     * trimming.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("password", password);
        return params;
    }
}

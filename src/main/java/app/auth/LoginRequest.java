/*
 * Volley POST to the fixed sign-in URL that sends the email and password given at construction as
 * form fields.
 */
package app.auth;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends StringRequest {

    public final String email;
    public final String password;

    public LoginRequest(LoginResponseHandler responseListener, NoOpErrorListener2 errorListener, String email, String password) {
        super(Method.POST, "https://jobboard.example/zambia_jobs/signin.php", responseListener, errorListener);
        this.email = email;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", this.email);
        hashMap.put("password", this.password);
        return hashMap;
    }
}

/*
 * Volley POST to the fixed sign-up URL carrying name, email and password as form fields. Its reply
 * goes to LoginResponseListener, and any request error goes to NoOpErrorListener, which ignores
 * it.
 */
package app.auth;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SignupRequest extends StringRequest {

    public final String name;
    public final String email;
    public final String password;

    public SignupRequest(LoginResponseListener loginResponseListener, NoOpErrorListener noOpErrorListener, String name, String email, String password) {
        super(Method.POST, "https://jobboard.example/zambia_jobs/signup.php", loginResponseListener, noOpErrorListener);
        this.name = name;
        this.email = email;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", this.name);
        hashMap.put("email", this.email);
        hashMap.put("password", this.password);
        return hashMap;
    }
}

package app.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that allows users to sign up to the app
 *
 * Sends the entered name, email and password to the sign up endpoint
 */
public final class SignUpRequest extends j1.i_2 {

  public final String name;
  public final String email;
  public final String password;

  /**
   * @param responseHandler The success listener
   * @param errorListener   The error listener
   * @param name    The name entered by the user
   * @param email  The email entered by the user
   * @param password The initial plain-text password
   */
  public SignUpRequest(SignUpResponseHandler responseHandler,
                SilentErrorListener errorListener, String name, String email, String password) {
    // Always posts to the fixed sign-up endpoint. Both listeners are handed to the superclass.
    super("https://api.example/zambia_jobs/signup.php", responseHandler, errorListener);
    this.name = name;
    this.email = email;
    this.password = password;
  }

  /**
   * Supplies the request parameters. The name, email and password are sent exactly as typed, with
   * no trimming.
   */
  @Override
  public final Map<String, String> g() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("name", name);
    params.put("email", email);
    params.put("password", password);
    return params;
  }
}

// Stand-in for the app's Volley string request under its obfuscated name: a form POST whose reply text and failures go to the i1 listeners.
package j1;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.regex.Matcher;

import i1.m_2;
import i1.p_2;
import i1.r_2;
import i1.s_2;
import i1.t_2;

public class i_2 extends StringRequest {

    public i_2(String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(Method.POST, local(url), listener::a, error -> errorListener.a(kind(error)));
    }

    // Form parameters; subclasses override.
    public Map<String, String> g() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return g();
    }

    // NoConnectionError is a NetworkError, so it is checked first.
    static t_2 kind(VolleyError error) {
        if (error instanceof TimeoutError) {
            return new s_2(error);
        } else if (error instanceof NoConnectionError) {
            return new m_2(error);
        } else if (error instanceof AuthFailureError) {
            return new i1.a_2(error);
        } else if (error instanceof ServerError) {
            return new r_2(error);
        } else if (error instanceof NetworkError) {
            return new i1.k_2(error);
        }
        return new t_2(error);
    }

    // With the backend.url property set, "http(s)://<anything>.example" addresses go to that server, path kept.
    public static String local(String url) {
        String base = System.getProperty("backend.url");
        if (base == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+\\.example(?=/|$)", Matcher.quoteReplacement(base));
    }
}

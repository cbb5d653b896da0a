// Stand-in for Volley's VolleyError under its obfuscated name.
package i1;

public class t_2 extends Exception {
    public t_2(Throwable cause) {
        super(cause);
    }
}

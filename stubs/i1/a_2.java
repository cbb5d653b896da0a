// Stand-in for Volley's AuthFailureError under its obfuscated name.
package i1;

public class a_2 extends t_2 {
    public a_2(Throwable cause) {
        super(cause);
    }
}

// Stand-in for Volley's ServerError under its obfuscated name.
package i1;

public class r_2 extends t_2 {
    public r_2(Throwable cause) {
        super(cause);
    }
}

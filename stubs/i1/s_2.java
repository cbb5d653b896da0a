// Stand-in for Volley's TimeoutError under its obfuscated name.
package i1;

public class s_2 extends t_2 {
    public s_2(Throwable cause) {
        super(cause);
    }
}

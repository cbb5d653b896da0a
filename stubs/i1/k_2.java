// Stand-in for Volley's NetworkError under its obfuscated name.
package i1;

public class k_2 extends t_2 {
    public k_2(Throwable cause) {
        super(cause);
    }
}

// Stand-in for Volley's NoConnectionError under its obfuscated name.
package i1;

public class m_2 extends k_2 {
    public m_2(Throwable cause) {
        super(cause);
    }
}

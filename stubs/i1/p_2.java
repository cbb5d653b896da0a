// Stand-in for Volley's Response under its obfuscated name: the reply and error listener types.
package i1;

public final class p_2 {

    public interface b_2 {
        void a(Object response);
    }

    public interface a_2 {
        void a(t_2 error);
    }
}

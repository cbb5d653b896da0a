// Stand-in for the upload library's name/value parameter under its obfuscated name.
package k5;

public final class g_2 {
    public final String a;
    public final String b;

    public g_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}

// Stand-in for the file picker library's selection listener under its obfuscated name.
package s2;

public interface a_2 {
    // Default no-op: the app's listener is an empty anonymous class.
    default void a(String[] files) {
    }
}

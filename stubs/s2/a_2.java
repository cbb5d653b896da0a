// Stand-in for the file picker library's selection listener under its obfuscated name.
package s2;

public interface a_2 {
    // Called with the paths the user picked.
    void a(String[] files);
}

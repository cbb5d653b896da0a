// Stand-in for the file picker library's dialog properties under its obfuscated name.
package u2;

import java.io.File;

public final class a_2 {
    public File a;
    public File b;
    public File c;
}

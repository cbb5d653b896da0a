// Stand-in for the upload library's upload parameters under its obfuscated name.
package k5;

import java.util.ArrayList;

public final class h_2 {
    public final ArrayList<i_2> m = new ArrayList<>();
    public final ArrayList<g_2> l = new ArrayList<>();
    public j_2 j;
    public int g;
}

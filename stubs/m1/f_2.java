// Stand-in for Glide's Key under its obfuscated name.
package m1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public interface f_2 {
    Charset a = StandardCharsets.UTF_8;

    void b(MessageDigest md);
}

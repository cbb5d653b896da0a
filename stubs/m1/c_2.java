// Stand-in for Glide's EncodeStrategy under its obfuscated name (empty).
package m1;

public class c_2 {
}

// Stand-in for Glide's Encoder under its obfuscated name (empty).
package m1;

public interface d<T> {
}

// Stand-in for Glide's Resource under its obfuscated name (empty).
package p1;

public interface w<Z> {
}

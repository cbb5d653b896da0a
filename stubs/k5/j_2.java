// Stand-in for the upload library's notification settings under its obfuscated name (no notification is shown).
package k5;

public final class j_2 {
}

// Stand-in for the upload library's file to upload under its obfuscated name: a path or file: URI.
package k5;

public final class i_2 {
    public final String a;

    public i_2(String pathOrFileUri) {
        this.a = pathOrFileUri;
    }
}

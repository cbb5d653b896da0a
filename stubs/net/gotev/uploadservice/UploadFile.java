// Stand-in for the upload library's file to upload: a path or file: URI.
package net.gotev.uploadservice;

public final class UploadFile {
    public final String path;

    public UploadFile(String pathOrFileUri) {
        this.path = pathOrFileUri;
    }
}

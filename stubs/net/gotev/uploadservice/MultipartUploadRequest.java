// Stand-in for the upload library's multipart request builder: puts the upload into an intent for UploadService.
package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class MultipartUploadRequest {

    public final Context context;
    public final String uploadId;
    public final UploadTaskParameters params = new UploadTaskParameters();

    /**
     * Takes no server URL, unlike the library's constructor; the address UploadService posts to is
     * fixed in that service.
     */
    public MultipartUploadRequest(Context context, String uploadId) {
        this.context = context;
        this.uploadId = uploadId;
    }

    public void validate() {
        if (params.files.isEmpty()) {
            throw new IllegalArgumentException("You have to add at least one file to upload");
        }
    }

    // Extras read by UploadService: "id", "files" (paths), "names" and "values" (same order).
    public void initializeIntent(Intent intent) {
        ArrayList<String> files = new ArrayList<>();
        for (UploadFile file : params.files) {
            files.add(file.path);
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (NameValue parameter : params.requestParameters) {
            names.add(parameter.name);
            values.add(parameter.value);
        }
        intent.putExtra("id", uploadId);
        intent.putStringArrayListExtra("files", files);
        intent.putStringArrayListExtra("names", names);
        intent.putStringArrayListExtra("values", values);
    }
}

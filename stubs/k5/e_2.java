// Stand-in for the upload library's multipart request builder under its obfuscated name: puts the upload into an intent for UploadService.
package k5;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class e_2 {

    public final Context a;
    public final String uploadId;
    public final h_2 b = new h_2();

    public e_2(Context context, String uploadId) {
        this.a = context;
        this.uploadId = uploadId;
    }

    public void b() {
        if (b.m.isEmpty()) {
            throw new IllegalArgumentException("You have to add at least one file to upload");
        }
    }

    // Extras read by UploadService: "id", "files" (paths), "names" and "values" (same order).
    public void a(Intent intent) {
        ArrayList<String> files = new ArrayList<>();
        for (i_2 file : b.m) {
            files.add(file.a);
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (g_2 parameter : b.l) {
            names.add(parameter.a);
            values.add(parameter.b);
        }
        intent.putExtra("id", uploadId);
        intent.putStringArrayListExtra("files", files);
        intent.putStringArrayListExtra("names", names);
        intent.putStringArrayListExtra("values", values);
    }
}

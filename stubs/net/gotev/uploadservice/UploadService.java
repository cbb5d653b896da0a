// Stand-in for the upload library's UploadService: posts the files and name/values from a MultipartUploadRequest intent as multipart/form-data.
package net.gotev.uploadservice;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class UploadService extends Service {

    public static String NAMESPACE = "net.gotev";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ((NAMESPACE + ".uploadservice.action.upload").equals(intent.getAction())) {
            // No progress or completion broadcasts are sent, unlike the library's service, which
            // reports each upload's status to its receivers.
            new Thread(() -> upload(intent)).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void upload(Intent intent) {
        String boundary = UUID.randomUUID().toString();
        try {
            // The address is fixed here, while the library posts to the server URL given to the
            // request.
            HttpURLConnection connection = (HttpURLConnection) new URL("https://jobboard.example/zambia_jobs/upload.php").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                ArrayList<String> names = intent.getStringArrayListExtra("names");
                ArrayList<String> values = intent.getStringArrayListExtra("values");
                for (int i = 0; i < names.size(); i++) {
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\"\r\n\r\n"
                            + values.get(i) + "\r\n");
                }
                for (String path : intent.getStringArrayListExtra("files")) {
                    String file = Uri.parse(path).getPath();
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + new File(file).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    write(out, "\r\n");
                }
                write(out, "--" + boundary + "--\r\n");
            }
            // A failed upload is only logged and never retried, whereas the library retries up to
            // maxRetries.
            int status = connection.getResponseCode();
            if (status >= 400) {
                Log.e("UploadService", "Upload " + intent.getStringExtra("id") + " failed: HTTP " + status);
            }
            connection.disconnect();
        } catch (IOException e) {
            Log.e("UploadService", "Upload " + intent.getStringExtra("id") + " failed", e);
        }
    }

    static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Lets the user pick a file from a dialog file browser rooted at /mnt, name it, and send it as a
 * multipart upload through the gotev upload service. Picking a file stores its file URI in
 * selectedFileUri, and the upload button reads that field together with the trimmed name text. If
 * nothing has been picked, a toast asks for a file instead of uploading. The upload runs as a
 * service started with an intent built from the request, carrying a random UUID as its id, the
 * file, one "name" text parameter, a notification config and a retry limit of two. When a
 * permission result with request code 112 is granted, the picker dialog is shown.
 */
package com.cybenor.realzambiajobs;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import app.model.FilterItem;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.NameValue;
import net.gotev.uploadservice.UploadFile;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadTaskParameters;

public class FileUploaderActivity extends AppCompatActivity {

    private Button chooseButton;
    private Button uploadButton;
    private EditText nameEditText;
    /**
     * Built once in onCreate and reused for every choose tap and for the granted-permission
     * callback.
     */
    private FilePickerDialog filePickerDialog;

    private Uri selectedFileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_uploader);

        //Initializing views
        chooseButton = findViewById(R.id.buttonChoose);
        uploadButton = findViewById(R.id.buttonUpload);
        nameEditText = findViewById(R.id.editTextName);


        //Initializing the filepicker dialog
        DialogProperties config = new DialogProperties();
        config.root = new File("/mnt");
        config.error_dir = new File("/mnt");
        config.offset = new File("/mnt");

        filePickerDialog = new FilePickerDialog(this, config);
        filePickerDialog.setTitle("Select a File");

        //Showing the dialog when button is clicked
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filePickerDialog.show();
            }
        });

        //Selection listener; the picked path becomes selectedFileUri
        filePickerDialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // Only the first selected path is kept, and a later pick replaces the earlier one.
                selectedFileUri = Uri.fromFile(new File(files[0]));
            }
        });


        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed so surrounding spaces do not reach the request's name parameter; an
                // empty name is still sent.
                String uploadTitle = nameEditText.getText().toString().trim();

                //Resolving the location of the selected file
                Uri fileUri = selectedFileUri;
                if (fileUri != null) {
                    if (DocumentsContract.isDocumentUri(FileUploaderActivity.this, fileUri)) {
                        if ("com.android.externalstorage.documents".equals(fileUri.getAuthority())) {
                            String[] split = DocumentsContract.getDocumentId(fileUri).split(":");
                            if ("primary".equalsIgnoreCase(split[0])) {
                                Objects.toString(Environment.getExternalStorageDirectory());
                                String relativePath = split[1];
                            }
                        } else if (!"com.android.providers.downloads.documents".equals(fileUri.getAuthority())) {
                            if ("com.android.providers.media.documents".equals(fileUri.getAuthority())) {
                                String[] split = DocumentsContract.getDocumentId(fileUri).split(":");
                                String type = split[0];
                                Uri contentUri = null;
                                if ("image".equals(type)) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                } else if ("video".equals(type)) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                } else if ("audio".equals(type)) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                }
                                FileUtils.getDataColumn(FileUploaderActivity.this, contentUri, "_id=?", new String[]{split[1]});
                            }
                        } else {
                            String documentId = DocumentsContract.getDocumentId(fileUri);
                            // Only a numeric id names a row of the public downloads; ids such as
                            // "raw:/storage/..." are not looked up there.
                            if (TextUtils.isDigitsOnly(documentId)) {
                                fileUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId));
                                FileUtils.getDataColumn(FileUploaderActivity.this, fileUri, null, null);
                            }
                        }
                    } else if (!"content".equalsIgnoreCase(fileUri.getScheme())) {
                        if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                            fileUri.getPath();
                        }
                    } else if ("com.google.android.apps.photos.content".equals(fileUri.getAuthority())) {
                        fileUri.getLastPathSegment();
                    } else {
                        FileUtils.getDataColumn(FileUploaderActivity.this, fileUri, null, null);
                    }
                }

                //Uploading file

                if (selectedFileUri == null) {
                    // Reached when no file has been picked since the activity was created; nothing
                    // is uploaded.
                    Toast.makeText(FileUploaderActivity.this, "Please move your .pdf file to internal storage and retry", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A fresh UUID per tap gives each upload its own id, so two taps start two
                        // separate uploads.
                        String uploadId = UUID.randomUUID().toString();

                        //Creating a multipart request
                        MultipartUploadRequest request = new MultipartUploadRequest(FileUploaderActivity.this, uploadId);
                        UploadTaskParameters parameters = request.params;
                        parameters.files.add(new UploadFile(String.valueOf(selectedFileUri))); //Adding file
                        parameters.requestParameters.add(new NameValue("name", uploadTitle)); //Adding text parameter to the request
                        parameters.notificationConfig = new UploadNotificationConfig();
                        // Allows up to two retries after a failed attempt.
                        parameters.maxRetries = 2;
                        // If validation throws, the service is never started and the catch below
                        // shows the exception's message.
                        request.validate();

                        //Starting the upload
                        Context context = request.context;
                        // The request's context is this activity, passed to its constructor above,
                        // so the service is started from here.
                        Intent intent = new Intent(context, UploadService.class);
                        request.initializeIntent(intent);
                        intent.setAction(UploadService.NAMESPACE + ".uploadservice.action.upload");
                        context.startService(intent);

                    } catch (Exception exception) {
                        // Any exception while building, validating or starting the upload ends
                        // here, and only its message is shown as a short toast.
                        Toast.makeText(FileUploaderActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == 112) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reached only when the first result is a grant; an empty results array, which
                // Android delivers when the request is interrupted, goes to the toast branch
                // instead.
                if (filePickerDialog != null) {
                    filePickerDialog.show();
                }
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Permission is Required for getting list of files", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final ArrayList<FilterItem> fileItems = new ArrayList<>();

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}

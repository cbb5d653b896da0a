/*
 * Uploads a picked file through the test backend. First, clicking upload with no file chosen must
 * show a toast and start no service. Then a temp PDF is picked through the picker's callback and
 * named. Finally the UploadService is run by hand, and the record the backend stores is checked.
 */
package com.cybenor.realzambiajobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;
import java.nio.file.Files;

import net.gotev.uploadservice.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileUploaderActivityTest {

    @Test
    public void aPickedFileIsUploadedWithItsName() throws Exception {
        BackendServer backend = TestSupport.backend();
        // Cleared so that index 0 further down is this test's upload, since the backend object may
        // outlive one test.
        backend.uploads.clear();
        File file = File.createTempFile("resume", ".pdf");
        file.deleteOnExit();
        // The content is 11 bytes, which is where the "11" in the expected record comes from.
        Files.write(file.toPath(), "%PDF-1.4 cv".getBytes());
        FileUploaderActivity activity = Robolectric.buildActivity(FileUploaderActivity.class).setup().get();
        // This upload click happens before any file is chosen.
        activity.findViewById(R.id.buttonUpload).performClick();
        assertEquals("Please move your .pdf file to internal storage and retry", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        activity.findViewById(R.id.buttonChoose).performClick();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Calls the dialog's selection callback directly instead of navigating the picker's file
        // list.
        picker.callbacks.onSelectedFilePaths(new String[]{file.getPath()});
        ((EditText) activity.findViewById(R.id.editTextName)).setText(" My CV ");
        // The name was typed with surrounding spaces, and the backend record expects "My CV", so
        // the name is trimmed before sending.
        activity.findViewById(R.id.buttonUpload).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started services, so the test builds one from the captured
        // intent and delivers the start command itself.
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !backend.uploads.isEmpty());
        // The record holds the typed name, the file's own name and its byte count, in that order.
        assertArrayEquals(new String[]{"My CV", file.getName(), "11"}, backend.uploads.get(0));
    }
}

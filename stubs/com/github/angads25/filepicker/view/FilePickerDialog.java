// Stand-in for the file picker library's dialog: a framework Dialog listing the files under the root.
package com.github.angads25.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;
import java.util.Arrays;

public class FilePickerDialog extends Dialog {

    public DialogSelectionListener callbacks;
    public final ListView list;
    public File dir;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        list = new ListView(context);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on a file reports it and dismisses at once; the library instead marks it and
            // reports on its Select button.
            File file = new File(dir, (String) parent.getItemAtPosition(position));
            if (file.isDirectory()) {
                open(file);
            } else {
                callbacks.onSelectedFilePaths(new String[]{file.getPath()});
                dismiss();
            }
        });
        // Starts at root and ignores offset and error_dir, which the library uses to open
        // elsewhere or fall back.
        open(properties.root);
    }

    public void setDialogSelectionListener(DialogSelectionListener callbacks) {
        this.callbacks = callbacks;
    }

    // Shows the sorted names in directory; an unreadable or missing one shows an empty list.
    void open(File directory) {
        dir = directory;
        String[] names = directory.list();
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}

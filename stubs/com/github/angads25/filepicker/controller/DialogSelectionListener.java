// Stand-in for the file picker library's selection listener.
package com.github.angads25.filepicker.controller;

public interface DialogSelectionListener {
    // Called with the paths the user picked.
    void onSelectedFilePaths(String[] files);
}

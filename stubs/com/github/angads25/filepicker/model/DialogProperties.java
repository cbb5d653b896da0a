// Stand-in for the file picker library's dialog properties.
package com.github.angads25.filepicker.model;

import java.io.File;

public final class DialogProperties {
    /**
     * Stays null unless set here, whereas the library's constructor defaults it to a directory.
     */
    public File root;
    public File error_dir;
    public File offset;
}

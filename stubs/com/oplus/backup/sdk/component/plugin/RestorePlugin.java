// Stand-in for the vendor backup SDK's restore plug-in base (prepare, restore, destroy).
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class RestorePlugin extends BRPlugin {
    /**
     * Opens path for reading; mode is ParcelFileDescriptor's (only read-only is used). Null when
     * the file is missing or cannot be opened.
     */
    public FileDescriptor getFileDescriptor(String path, int mode) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            keep(in);
            return in.getFD();
        } catch (IOException e) {
            return null;
        }
    }

    public abstract void onRestore(Bundle params);
}

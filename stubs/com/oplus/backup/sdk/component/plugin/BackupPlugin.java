// Stand-in for the vendor backup SDK's backup plug-in base (preview, prepare, backup, destroy).
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BackupPlugin extends BRPlugin {
    /** Opens path for writing (parent folders created, file truncated). */
    public FileDescriptor getFileDescriptor(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        FileOutputStream out = new FileOutputStream(file, false);
        keep(out);
        return out.getFD();
    }

    public abstract void onBackup(Bundle params);
}

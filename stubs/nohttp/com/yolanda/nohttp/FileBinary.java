// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp;

import java.io.File;

/** A file sent as a multipart/form-data part. */
public class FileBinary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

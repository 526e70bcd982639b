/*
 * Runnable that carries one file upload's arguments and, when run, passes them unchanged to
 * UploadManager.uploadFile on whatever thread runs it.
 */
package com.jaltelio.util;

import java.io.File;
import java.util.Map;

class SaveFileTask implements Runnable {
    final UploadManager owner;
    private final File file;
    private final String url;
    private final String content;
    private final Map params;

    SaveFileTask(UploadManager owner, File file, String url, String content, Map params) {
        this.owner = owner;
        this.file = file;
        this.url = url;
        this.content = content;
        this.params = params;
    }

    @Override
    public void run() {
        owner.uploadFile(file, url, content, params);
    }
}

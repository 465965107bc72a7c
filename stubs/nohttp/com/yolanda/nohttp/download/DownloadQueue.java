// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.Transport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/** Runs downloads on the shared pool and posts their callbacks to the main looper. */
public class DownloadQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    // downloads whose callbacks are not all delivered yet
    private final Set<Task> tasks = new HashSet<>();

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        Task task = new Task(what, request, listener);
        synchronized (tasks) {
            tasks.add(task);
        }
        task.future = Transport.POOL.submit(task);
    }

    /** After this, nothing more is delivered for the downloads added so far. */
    public void cancelAll() {
        synchronized (tasks) {
            for (Task task : tasks) {
                // onCancel is never called here, so a cancelled task just falls silent, where
                // NoHttp reports a cancelled download through onCancel.
                task.cancelled = true;
                if (task.future != null) {
                    task.future.cancel(true);
                }
            }
            tasks.clear();
        }
    }

    /** Ends the queue. This stand-in runs its downloads on the shared pool, so it has no threads of its own to end. */
    public void stop() {
        cancelAll();
    }

    private class Task implements Runnable {
        final int what;
        final DownloadRequest request;
        final DownloadListener listener;
        volatile boolean cancelled;
        volatile Future<?> future;

        Task(int what, DownloadRequest request, DownloadListener listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        // worker thread
        @Override
        public void run() {
            File folder = new File(request.fileFolder);
            File file = new File(folder, request.fileName);
            try {
                if (file.exists()) {
                    if (!request.isDeleteOld) {
                        post(() -> listener.onFinish(what, file.getPath()), true);
                        return;
                    }
                    file.delete();
                }
                folder.mkdirs();
                HttpURLConnection conn = Transport.open(request.url, request.method);
                try {
                    int code = conn.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + request.url);
                    }
                    long allCount = conn.getContentLengthLong();
                    // isRange is ignored here, so every download starts from byte 0, and onStart
                    // always reports no resume, a rangeSize of 0 and empty Headers, where NoHttp
                    // resumes a partial file with a Range request.
                    post(() -> listener.onStart(what, false, 0, new Headers(), allCount), false);
                    // written beside the target, renamed when complete
                    File part = new File(folder, request.fileName + ".part");
                    long count = 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            if (cancelled) {
                                return;
                            }
                            out.write(buf, 0, n);
                            count += n;
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file.getPath());
                    }
                    long fileCount = count;
                    // Progress arrives once, as 100, after the whole file is written, where NoHttp
                    // reports it step by step as bytes arrive.
                    post(() -> listener.onProgress(what, 100, fileCount), false);
                    post(() -> listener.onFinish(what, file.getPath()), true);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                post(() -> listener.onDownloadError(what, e), true);
            }
        }

        private void post(Runnable callback, boolean last) {
            handler.post(() -> {
                if (last) {
                    synchronized (tasks) {
                        tasks.remove(this);
                    }
                }
                if (!cancelled) {
                    callback.run();
                }
            });
        }
    }
}

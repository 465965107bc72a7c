// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Transport;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/** Runs requests on the shared pool and posts their callbacks to the main looper. */
public class RequestQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    // requests whose callbacks are not all delivered yet
    private final Set<Task<?>> tasks = new HashSet<>();

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        Task<T> task = new Task<>(what, request, listener);
        synchronized (tasks) {
            tasks.add(task);
        }
        handler.post(task::start);
        task.future = Transport.POOL.submit(task);
    }

    /** After this, nothing more is delivered for the requests added so far. */
    public void cancelAll() {
        synchronized (tasks) {
            for (Task<?> task : tasks) {
                task.cancelled = true;
                if (task.future != null) {
                    task.future.cancel(true);
                }
            }
            tasks.clear();
        }
    }

    /** Ends the queue. This stand-in runs its requests on the shared pool, so it has no threads of its own to end. */
    public void stop() {
        cancelAll();
    }

    private class Task<T> implements Runnable {
        final int what;
        final Request<T> request;
        final OnResponseListener<T> listener;
        volatile boolean cancelled;
        volatile Future<?> future;

        Task(int what, Request<T> request, OnResponseListener<T> listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        void start() {
            if (!cancelled) {
                listener.onStart(what);
            }
        }

        // worker thread
        @Override
        public void run() {
            Response<T> response;
            boolean ok = false;
            try {
                response = request.execute();
                ok = true;
            } catch (Exception e) {
                response = request.failure(e);
            }
            final Response<T> result = response;
            final boolean succeeded = ok;
            handler.post(() -> deliver(result, succeeded));
        }

        void deliver(Response<T> result, boolean succeeded) {
            synchronized (tasks) {
                tasks.remove(this);
            }
            if (cancelled) {
                return;
            }
            if (succeeded) {
                listener.onSucceed(what, result);
            } else {
                listener.onFailed(what, result);
            }
            if (!cancelled) {
                listener.onFinish(what);
            }
        }
    }
}

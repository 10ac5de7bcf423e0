/*
 * Receives ffmpeg progress and outcome events, possibly off the main thread, and relays each one
 * through a main-thread handler. The activity is held weakly, so a pending run does not keep a
 * closed screen reachable.
 */
package valsazo.book.tool.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/** Passes an ffmpeg run's events to the Callback on the main thread while the activity is alive. */
public class FfmpegTaskRunner implements RxFFmpegSubscriber {
    private final WeakReference<Activity> activityRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public interface Callback {
        void onError(String reason, String data);

        void onProgress(int data);

        void cancel();

        void onSuccess(String data);
    }

    public FfmpegTaskRunner(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void post(Runnable action) {
        handler.post(() -> {
            Activity activity = activityRef.get();
            // The check runs at delivery time, not when the event arrives, so an event queued
            // before the activity finished or the callback was cleared is dropped.
            if (callback != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                action.run();
            }
        });
    }

    @Override
    public void onFinish() {
        // A finished run carries no result path, so onSuccess gets null.
        post(() -> callback.onSuccess(null));
    }

    @Override
    public void onProgress(int progress) {
        post(() -> callback.onProgress(progress));
    }

    @Override
    public void onCancel() {
        post(() -> callback.cancel());
    }

    @Override
    public void onError(String message) {
        post(() -> callback.onError(message, null));
    }
}

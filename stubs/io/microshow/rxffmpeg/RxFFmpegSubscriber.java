// Stand-in for the RxFFmpeg library's subscriber type (unserved). Called on the worker thread.
package io.microshow.rxffmpeg;

public interface RxFFmpegSubscriber {
    void onFinish();

    void onProgress(int progress);

    void onCancel();

    void onError(String message);
}

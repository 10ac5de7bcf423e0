// Stand-in for the video-edit library's listener (unserved). Called on the worker thread.
package videoedit;

public interface EditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}

// Stand-in for the video-edit library (unserved): runs Debian's ffmpeg program off the main thread.
package videoedit;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class VideoEditor {
    /** cmd: space-separated ffmpeg arguments without the program name; progress is 0..1. */
    public static void execute(String cmd, long duration, EditorListener listener) {
        new Thread(() -> {
            int code = RxFFmpegInvoke.run(cmd.trim().split("\\s+"), RxFFmpegInvoke.progress(p -> listener.onProgress(p / 100f)));
            if (code == 0) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }).start();
    }
}

// Stand-in for the Jni media helper library (unserved): media duration read from Debian's ffmpeg program.
package Jni;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class VideoUtils {
    /** The duration of the media at path in ms, 0 when unknown. */
    public static long getDuration(String path) {
        long[] duration = {0};
        RxFFmpegInvoke.run(new String[]{"-i", path}, line -> {
            long d = RxFFmpegInvoke.millis(line, "Duration: ");
            if (duration[0] == 0 && d > 0) {
                duration[0] = d;
            }
        });
        return duration[0];
    }
}

// Stand-in for the RxFFmpeg library (unserved): runs Debian's ffmpeg program off the main thread.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** args: ffmpeg's arguments without the program name. */
    public Command runCommandRxJava(String[] args) {
        return new Command(args);
    }

    public static class Command {
        private final String[] args;

        Command(String[] args) {
            this.args = args;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            new Thread(() -> {
                int code = run(args, progress(subscriber::onProgress));
                if (code == 0) {
                    subscriber.onFinish();
                } else {
                    subscriber.onError("ffmpeg exit code " + code);
                }
            }).start();
        }
    }

    /** Runs ffmpeg (-nostdin -y added) on this thread, each output line to lines; the exit code, -1 if it did not run. */
    public static int run(String[] args, Consumer<String> lines) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        cmd.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    lines.accept(line);
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            return -1;
        }
    }

    /** Percent done from the time= lines against the first input's Duration. */
    public static Consumer<String> progress(IntConsumer percent) {
        long[] total = {0};
        return line -> {
            long duration = millis(line, "Duration: ");
            if (total[0] == 0 && duration > 0) {
                total[0] = duration;
            }
            long time = millis(line, "time=");
            if (total[0] > 0 && time >= 0) {
                percent.accept((int) Math.min(100, time * 100 / total[0]));
            }
        };
    }

    /** The hh:mm:ss.xx after key in ms, -1 when absent. */
    public static long millis(String line, String key) {
        int i = line.indexOf(key);
        if (i < 0) {
            return -1;
        }
        String[] t = line.substring(i + key.length()).split("[ ,]")[0].split(":");
        try {
            return (long) ((Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Double.parseDouble(t[2])) * 1000);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}

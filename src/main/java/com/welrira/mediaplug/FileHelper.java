package com.welrira.mediaplug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileHelper {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** Current time plus a counter, so names made in the same millisecond differ. */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "_" + COUNTER.incrementAndGet();
    }
}

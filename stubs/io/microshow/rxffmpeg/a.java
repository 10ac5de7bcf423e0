// Stand-in for the RxFFmpeg library's command list builder (unserved): arguments for Debian's ffmpeg program.
package io.microshow.rxffmpeg;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<String> args = new ArrayList<>();

    public a a(String arg) {
        args.add(arg);
        return this;
    }

    public String[] b() {
        return args.toArray(new String[0]);
    }
}

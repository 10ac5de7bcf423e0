/*
 * Builds a fixed list of six sample audio entries that point at bundled assets.
 */
package valsazo.book.tool.model;

import java.util.ArrayList;
import java.util.List;

public class AudioModel {
    public String img, title, title2, url;

    public static List<AudioModel> getAudio2() {
        String[] titles = {"热血独白", "搞笑对话", "纯爱告白", "冒险号角", "科幻广播", "武侠对决"};
        List<AudioModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            AudioModel m = new AudioModel();
            // Each entry gets its own picture, p0 through p5.
            m.img = "file:///android_asset/pics/p" + i + ".png";
            m.title = titles[i];
            m.title2 = "片段" + (i + 1);
            // Six entries share three audio files: i % 3 + 1 gives 1, 2, 3, 1, 2, 3.
            m.url = "file:///android_asset/audio/a" + (i % 3 + 1) + ".mp3";
            list.add(m);
        }
        return list;
    }
}

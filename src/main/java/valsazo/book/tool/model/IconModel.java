/*
 * Produces lists of bundled picture asset paths.
 */
package valsazo.book.tool.model;

import java.util.ArrayList;
import java.util.List;

public class IconModel {
    public static List<String> getDatas() {
        return pics(0, 6);
    }

    public static List<String> getDatas3() {
        return pics(1, 9);
    }

    private static List<String> pics(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // i % 10 keeps names within p0 to p9; e.g. getDatas3 gives p1 through p9 and getDatas
            // p0 through p5.
            list.add("file:///android_asset/pics/p" + i % 10 + ".png");
        }
        return list;
    }
}

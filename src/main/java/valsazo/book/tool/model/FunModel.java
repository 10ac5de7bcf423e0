/*
 * Builds one entry per bundled picture resource, in the order fun_0 to fun_9.
 */
package valsazo.book.tool.model;

import java.util.ArrayList;
import java.util.List;

import wallpaper.touavatar.gallery.R;

public class FunModel {
    public int img;

    public static List<FunModel> getFun() {
        // Adding a picture means adding its id here, and the list length follows this array.
        int[] ids = {R.mipmap.fun_0, R.mipmap.fun_1, R.mipmap.fun_2, R.mipmap.fun_3, R.mipmap.fun_4,
                R.mipmap.fun_5, R.mipmap.fun_6, R.mipmap.fun_7, R.mipmap.fun_8, R.mipmap.fun_9};
        List<FunModel> list = new ArrayList<>();
        for (int id : ids) {
            FunModel m = new FunModel();
            m.img = id;
            list.add(m);
        }
        return list;
    }
}

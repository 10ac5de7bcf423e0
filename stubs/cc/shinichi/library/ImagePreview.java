// Stand-in for the BigImageViewPager library's ImagePreview (not served): opens one image full screen.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String url;
    private boolean flagH, flagI;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    /**
     * The setters here return nothing, unlike the library's ImagePreview, whose setters return the
     * instance for chaining.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setImage(String url) {
        this.url = url;
    }

    public void H(boolean flag) {
        flagH = flag;
    }

    public void I(boolean flag) {
        flagI = flag;
    }

    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtra("url", url));
        context = null;
    }
}

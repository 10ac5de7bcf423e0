/*
 * Callback for when the user picks one image entry.
 */
package valsazo.book.tool.helper;

import valsazo.book.tool.model.ImageModel;

public interface ImageClickListener {
    void onImageSelected(ImageModel model);
}

/*
 * Result of an audio conversion: the output file path, or a bare failure.
 */
package valsazo.book.tool.helper;

public interface AudioCallback {
    void onSuccess(String filePath);

    void onFailure();
}

/*
 * Reads image, video and audio entries from the system media store into MediaItem lists, and keeps
 * the store in step with files the app adds or deletes. The three public loaders differ only in
 * the table, the name column and the info column they pass to load, which builds the list and
 * hands it to the callback through the main-thread handler. addToGallery and removeFromMediaStore
 * pick the image or video table from the MIME type guessed from the file name. deleteMediaFile
 * removes the store row before the file itself.
 */
package com.welrira.mediaplug;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

public class MediaLoader {
    /**
     * Shared handler that delivers results on the main thread, whatever thread load ran on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface MediaLoadCallback {
        void onLoaded(ArrayList<MediaItem> list);
    }

    public static void loadImages(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, callback);
    }

    public static void loadVideos(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.Media.DURATION, callback);
    }

    public static void loadAudio(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.TITLE, MediaStore.Audio.Media.DURATION, callback);
    }

    /** Queries on a worker thread, newest first; the description is the size (images) or the duration. */
    private static void load(Context context, Uri uri, String nameColumn, String infoColumn, MediaLoadCallback callback) {
        new Thread(() -> {
            ArrayList<MediaItem> list = new ArrayList<>();
            String[] projection = {MediaStore.MediaColumns.DATA, nameColumn, infoColumn};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // A null cursor yields an empty list, and the callback is still posted.
                while (cursor != null && cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 is the file path, 1 the name
                    // column, 2 the info column.
                    String path = cursor.getString(0);
                    long info = cursor.getLong(2);
                    // Bytes become whole kilobytes, e.g. 5,000 gives 4KB; milliseconds become
                    // minutes:seconds, e.g. 125,000 gives 02:05. Minutes do not wrap at an hour,
                    // so 3,700,000 gives 61:40.
                    String description = infoColumn.equals(MediaStore.MediaColumns.SIZE) ? info / 1024 + "KB"
                            : String.format(Locale.US, "%02d:%02d", info / 60000, info / 1000 % 60);
                    // The file path also serves as the thumbnail, which the picker grid hands to
                    // Glide.
                    list.add(new MediaItem(path, cursor.getString(1), description, path));
                }
            }
            MAIN.post(() -> callback.onLoaded(list));
        }).start();
    }

    private static String mimeType(String path) {
        return URLConnection.guessContentTypeFromName(path);
    }

    /** Images go to the image table, everything else to the video table. */
    private static Uri tableFor(String mime) {
        return mime != null && mime.startsWith("image")
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    public static void addToGallery(Context context, String path) {
        String mime = mimeType(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
        // When no type can be guessed, the row is still filed in the video table with a wildcard
        // video type.
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime != null ? mime : "video/*");
        context.getContentResolver().insert(tableFor(mime), values);
    }

    public static void removeFromMediaStore(Context context, String path) {
        context.getContentResolver().delete(tableFor(mimeType(path)), MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
    }

    public static void deleteMediaFile(Context context, String path) {
        // The store row goes first, then the file; the result of the file delete is ignored.
        removeFromMediaStore(context, path);
        FileHelper.deleteFile(path);
    }
}

/*
 * Test double for the system media store. It is installed under the media authority, keeps rows
 * per table in memory, and answers query, insert and delete in the shape MediaLoader uses. Tables
 * are keyed by the URI's second path segment, so image, video and audio content URIs map to
 * separate lists. add creates a real empty cache file and registers its path. find and waitFor let
 * tests check UI that background loading fills in.
 */
package com.welrira.mediaplug;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** An in-memory "media" provider, and helpers the tests share. */
public class FakeMedia extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    public static FakeMedia install() {
        return Robolectric.setupContentProvider(FakeMedia.class, "media");
    }

    public List<ContentValues> rows(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(1), k -> new ArrayList<>());
    }

    public String add(Uri uri, String name) throws Exception {
        File file = new File(getContext().getCacheDir(), name);
        file.createNewFile();
        ContentValues v = new ContentValues();
        // Only the data column is stored, so every other projected column comes back null.
        v.put("_data", file.getPath());
        insert(uri, v);
        return file.getPath();
    }

    public static View find(View view, String text) {
        // Only text views that are shown can match, so a hidden label is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        View found = null;
        // Depth-first, stopping at the first match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // Each round advances the paused main looper by 10 ms and sleeps 10 ms of real time so
            // worker threads can finish; 1,500 rounds give about 15 s of real waiting before the
            // test fails.
            assertTrue("timed out", i < 1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Selection and sort order are ignored, so rows come back in insertion order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues v : rows(uri)) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(v.get(column));
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows(uri).add(values);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Only the first argument is matched against the data column, the same shape as
        // removeFromMediaStore's selection; the returned count is 0 whatever is removed.
        rows(uri).removeIf(v -> args[0].equals(v.get("_data")));
        return 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

/*
 * Drives the picker activity under Robolectric against the in-memory store. It checks the confirm
 * prompts, the max and min counts, pre-selection, and which store table each media type reads.
 * start puts options and a pre-selected list in the intent and waits until the grid shows the
 * expected number of cells. tap clicks cells by child index, and confirm presses the top-bar
 * button and returns the latest toast. result checks that the activity finished with result code
 * 1000 before reading the returned list.
 */
package com.welrira.mediaplug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaActivityTest {
    private FakeMedia media;
    private final List<MediaItem> images = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        media = FakeMedia.install();
        // Three empty files, 0.jpg to 2.jpg, go in the image table. The expected items carry only
        // their paths, which is enough because MediaItem equality uses the path alone.
        for (int i = 0; i < 3; i++) {
            images.add(new MediaItem(media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + ".jpg"), "", "", ""));
        }
    }

    private PickerMediaActivity start(int type, int max, int min, ArrayList<MediaItem> pre, int items) throws Exception {
        Intent intent = new Intent().putExtra("PickerMediaOptions", new PickerMediaParameter(type, max, min))
                .putParcelableArrayListExtra("PickerMedia", pre);
        PickerMediaActivity activity = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recycler_picker_media);
        // Loading happens on a worker thread, so the test polls until the grid has the expected
        // cell count.
        FakeMedia.waitFor(() -> rv.getChildCount() == items && rv.isShown());
        return activity;
    }

    private void tap(PickerMediaActivity activity, int... positions) {
        for (int i : positions) {
            ((RecyclerView) activity.findViewById(R.id.recycler_picker_media)).getChildAt(i).performClick();
        }
    }

    private String confirm(PickerMediaActivity activity) {
        activity.findViewById(R.id.topbar_right_confirm).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private List<MediaItem> result(PickerMediaActivity activity) {
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The chosen items come back under the same key the options went in with.
        return shadowOf(activity).getResultIntent().getParcelableArrayListExtra("PickerMediaOptions");
    }

    @Test
    public void picksImagesWithinCounts() throws Exception {
        PickerMediaActivity activity = start(1, 2, 2, null, 3);
        assertEquals("请选择图片", confirm(activity));
        tap(activity, 0);
        assertEquals("最少2张图片", confirm(activity));
        // Cell 1 brings the count to the maximum of 2, so the tap on cell 2 is refused with a
        // limit toast and items 0 and 1 stay selected.
        tap(activity, 1, 2);
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast());
        confirm(activity);
        // Cells follow insertion order because the fake store ignores the sort order.
        assertEquals(images.subList(0, 2), result(activity));
    }

    @Test
    public void preSelectedItemsCountAsSelected() throws Exception {
        ArrayList<MediaItem> pre = new ArrayList<>(images.subList(2, 3));
        PickerMediaActivity activity = start(1, 2, 1, pre, 3);
        // Item 2 is already selected, so cell 0 fills the second slot and cell 1 is refused.
        tap(activity, 0, 1);
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast());
        // Cell 2 deselects the pre-selected item and frees the slot that cell 1 then takes,
        // leaving items 0 and 1 in selection order.
        tap(activity, 2, 1);
        confirm(activity);
        assertEquals(images.subList(0, 2), result(activity));
    }

    @Test
    public void listsTheStoreOfItsMediaType() throws Exception {
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v1.mp4");
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v2.mp4");
        media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "a.mp3");
        // Type 2 must list the two video rows; the next start, with type 3, must list the single
        // audio row.
        start(2, 9, 1, null, 2);
        start(3, 9, 1, null, 1);
        media.rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).clear();
        // Started with no extras and an emptied image table, the picker must show the empty-state
        // label and hide the grid.
        PickerMediaActivity activity = Robolectric.buildActivity(PickerMediaActivity.class).setup().get();
        FakeMedia.waitFor(() -> FakeMedia.find(activity.getWindow().getDecorView(), "暂无图片") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_picker_media).getVisibility());
    }
}

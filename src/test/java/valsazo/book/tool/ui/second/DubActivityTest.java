/*
 * Robolectric tests that run DubActivity on real media built with the ffmpeg command-line tool,
 * with the video in the "path" extra and the audio in "yinping". setUp installs the fake media
 * store and a player shadow that records each data source in played. The tests poll gallery and
 * played with FakeMedia.waitFor, then click export and check the toast, the store row, the app
 * directories and, through ffprobe, the streams in the written files.
 */
package valsazo.book.tool.ui.second;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.welrira.mediaplug.FakeMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import valsazo.book.tool.App;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class DubActivityTest {
    /**
     * Concurrent because the provider runs on whatever thread sets a player's source, while
     * waitFor reads the set on the test thread.
     */
    private final Set<DataSource> played = ConcurrentHashMap.newKeySet();
    private final App app = App.getInstance();
    private List<ContentValues> gallery;

    @Before
    public void setUp() {
        gallery = FakeMedia.install().rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Each source reports 2000 ms and no preparation delay, matching the 2 s media the first
        // test makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        // a call the player's state forbids throws, as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
    }

    /**
     * Reads the merged output to its end; the exit code is not read.
     */
    private static String run(String... cmd) throws Exception {
        return new String(new ProcessBuilder(cmd).redirectErrorStream(true).start().getInputStream().readAllBytes()).trim();
    }

    /**
     * Prints one codec type per line in stream order, e.g. "video\naudio" for a video stream
     * followed by an audio one.
     */
    private static String streams(String path) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path);
    }

    private ActivityController<DubActivity> start(String video, String audio) {
        Intent intent = new Intent().putExtra("path", video).putExtra("yinping", audio);
        return Robolectric.buildActivity(DubActivity.class, intent).setup();
    }

    /**
     * Gives null for a missing directory, so callers need the app to have created it.
     */
    private static File[] files(String dir) {
        return new File(dir).listFiles();
    }

    /**
     * Because this waits on isFinishing, export must close the activity on failure too.
     */
    private void export(DubActivity activity, String toast) throws Exception {
        activity.findViewById(R.id.qib_export).performClick();
        FakeMedia.waitFor(activity::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dubsAndExportsTheVideoWithTheNewSound() throws Exception {
        String video = app.getCacheDir() + "/v.mp4", audio = app.getCacheDir() + "/a.wav";
        // A 2 s, 160x120, 10 fps test pattern with a sine track, so the input has both a video and
        // an audio stream.
        run("ffmpeg", "-f", "lavfi", "-i", "testsrc=s=160x120:r=10:d=2", "-f", "lavfi", "-i", "sine=d=2", video);
        run("ffmpeg", "-f", "lavfi", "-i", "sine=f=880:d=2", audio);
        DubActivity activity = start(video, audio).get();
        // Processing counts as done once one row exists, a player has been given a source and no
        // dialog is still showing.
        FakeMedia.waitFor(() -> gallery.size() == 1 && !played.isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("video", streams(gallery.get(0).getAsString("_data")));
        File mp3 = files(app.getAudioDir())[0];
        // The audio was converted to an mp3 in this directory and that file was handed to the
        // player.
        assertTrue(mp3.getName().endsWith(".mp3") && played.contains(DataSource.toDataSource(mp3.getPath())));
        export(activity, "视频已保存~");
        assertEquals(1, gallery.size());
        File out = new File(gallery.get(0).getAsString("_data"));
        // The single row now points at the exported file, which is the only file left in the video
        // directory.
        assertEquals(List.of(out), List.of(files(app.getVideoDir())));
        assertEquals("video\naudio", streams(out.getPath()));
        assertFalse(mp3.exists());
    }

    @Test
    public void unreadableInputFailsAndCleansUp() throws Exception {
        File bad = new File(app.getCacheDir(), "x.mp4");
        // Text under a video name, used as both inputs, so ffmpeg can read neither.
        Files.writeString(bad.toPath(), "text");
        ActivityController<DubActivity> controller = start(bad.getPath(), bad.getPath());
        DubActivity activity = controller.get();
        FakeMedia.waitFor(() -> "处理失败，可能格式不支持或已处理过！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, files(app.getVideoDir()).length + files(app.getAudioDir()).length);
        export(activity, "合成失败，可能格式不支持或已处理过！");
        assertEquals(0, files(app.getVideoDir()).length + gallery.size());
        controller.destroy();
    }
}

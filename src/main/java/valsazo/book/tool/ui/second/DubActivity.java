/*
 * Prepares a dubbing job from two intent extras: "path" (a video) and "yinping" (an audio file).
 * On start it runs two jobs: it writes a copy of the video without its audio track, and it
 * converts the audio to mp3, which plays as soon as it is ready. A successful extraction plays the
 * silent copy in a loop; a failed one removes the partial file. Export uses ffmpeg to join the
 * silent video and the mp3 into a new mp4, adds that file to the gallery, deletes both
 * intermediate files and finishes. Export relies on both earlier outputs existing.
 */
package valsazo.book.tool.ui.second;

import valsazo.book.tool.App;
import valsazo.book.tool.helper.AudioCallback;
import valsazo.book.tool.helper.AudioMixer;
import valsazo.book.tool.helper.FfmpegTaskRunner;
import valsazo.book.tool.ad.AdActivity;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welrira.mediaplug.FileHelper;
import com.welrira.mediaplug.MediaLoader;

import videoedit.EditorListener;
import videoedit.VideoEditor;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegCommandList;

import wallpaper.touavatar.gallery.R;

public class DubActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.qib_export)
    QMUIAlphaImageButton qibExport;
    @BindView(R.id.qib_listener)
    QMUIAlphaImageButton qibListener;
    /**
     * Its extension is reused for processedVideoPath.
     */
    private String sourceVideoPath;
    private String sourceAudioPath;
    /**
     * Subscriber for the export command; its callback decides whether the output is kept or
     * deleted.
     */
    private FfmpegTaskRunner ffmpegTask;
    /**
     * Replaced in playDubbedAudio, which releases the previous player first.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Set in initViews before the mp3 conversion starts. It is also ffmpeg's second input at
     * export and is deleted after a successful export.
     */
    private String audioPath;
    /**
     * 提取的原视频
     */
    private String processedVideoPath;
    /**
     * Set only when audio extraction succeeds.
     */
    private String dubbedVideoPath;
    private boolean audioReady;

    /**
     * Runs on a worker thread. reset returns the player to its idle state so setDataSource is
     * allowed, and prepare blocks until the OnPreparedListener can fire. Exceptions are printed
     * and swallowed.
     */
    private void prepareMediaPlayer(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The returned listener is bound to one output path. Its result callbacks go through
     * runOnUiThread, so the view and toast work runs on the main thread whatever thread reports
     * back.
     */
    private EditorListener createProcessCallback(String videoPath) {
        return new EditorListener() {
            // Removes the partial output from the media store and from disk before telling the
            // user.
            private void handleFailure(String videoPath) {
                MediaLoader.removeFromMediaStore(context, videoPath);
                MediaLoader.deleteMediaFile(context, videoPath);
                FileHelper.deleteFile(videoPath);
                Toast.makeText(context, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
            }

            // Records the silent copy and registers it in the gallery, then loops it in the video
            // view.
            private void handleDubSuccess(String videoPath) {
                dismissLoadingDialog();
                showTip("配音完成");
                dubbedVideoPath = videoPath;
                MediaLoader.addToGallery(context, videoPath);
                DubActivity.this.playVideo(videoView, videoPath);

            }

            @Override 
            public void onFailure() {
                dismissLoadingDialog();
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    handleFailure(videoPath);
                });
            }

            @Override 
            public void onProgress(float v) {
                System.out.println("progress: " + v);
            }

            @Override 
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> {
                    handleDubSuccess(videoPath);
                });
            }
        };
    }

    /**
     * Releases the old player before creating a new one, so only one holds native resources.
     * prepare runs on a new thread to keep the main thread free, and onPrepared starts playback
     * and closes the loading dialog.
     */
    private void playDubbedAudio(String audioPath) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        showLoading("");
        mediaPlayer = new MediaPlayer();
        try {
            new Thread(() -> {
                prepareMediaPlayer(audioPath);
            }).start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { 
                @Override 
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    /**
     * Command: -i silent video, -i mp3, output. The first input has no audio track (-an), so
     * ffmpeg's default stream selection takes video from it and audio from the mp3. The output is
     * a new .mp4 name in the video directory.
     */
    private void startDubbing() {
        showLoading("正在配音,视频时间太长,请稍等...");
        String outputPath = App.getInstance().getVideoDir() + "/" + FileHelper.createFileName() + ".mp4";
        RxFFmpegCommandList builder = new RxFFmpegCommandList();
        builder.append("-i");
        builder.append(processedVideoPath);
        builder.append("-i");
        builder.append(audioPath);
        builder.append(outputPath);
        ffmpegTask = new FfmpegTaskRunner(this);
        ffmpegTask.setCallback(new FfmpegTaskRunner.Callback() { 
            @Override 
            public void onError(String reason, String data) {
                Log.d("myRxFFmpegSubscriber", "onFail" + reason);
                dismissLoadingDialog();
                MediaLoader.removeFromMediaStore(activity, outputPath);
                FileHelper.deleteFile(outputPath);
                Toast.makeText(activity, "合成失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override 
            public void onProgress(int data) {
                Log.d("myRxFFmpegSubscriber", "onProgress" + data);

            }

            @Override 
            public void cancel() {

            }

            // Keeps the output, deletes both intermediate files, then closes the screen.
            @Override 
            public void onSuccess(String data) {
                dismissLoadingDialog();
                MediaLoader.addToGallery(activity, outputPath);
                MediaLoader.deleteMediaFile(activity, processedVideoPath);
                FileHelper.deleteFile(audioPath);
                Toast.makeText(activity, "视频已保存~", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // Subscribing starts the command; progress and results arrive through ffmpegTask.
        RxFFmpegInvoke.getInstance().runCommandRxJava(builder.build())
                .subscribe(ffmpegTask);
    }

    /**
     * Example: a source "/x/clip.mp4" gives "<videoDir>/video_<name>.mp4". In the command, -y
     * overwrites, -an drops audio and -codec copy copies the streams without re-encoding. A path
     * with no dot makes lastIndexOf return -1, and substring(-1) throws.
     */
    private void extractVideoAudio() {
        String outputDir = App.getInstance().getVideoDir();
        String timestamp = FileHelper.createFileName();
        processedVideoPath = outputDir + "/video_" + timestamp + sourceVideoPath.substring(sourceVideoPath.lastIndexOf("."));
        String command = "-i " + sourceVideoPath + " -y -an -codec copy -q:v 1 " + processedVideoPath;
        VideoEditor.execute(command, Jni.VideoUtils.getDuration(sourceVideoPath), createProcessCallback(processedVideoPath));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onExportClick(View view) {
        startDubbing();
    }

    private void hideListenTip() {
        qibListener.setVisibility(View.GONE);
    }

    /**
     * Shows a tip, then hides the listen button 8000 ms later through topBar's handler.
     */
    private void onListenClick(View view) {
        showTip("播放准备,请稍候...");
        topBar.postDelayed(() -> {
            hideListenTip();
        }, 8000);
    }

    @Override 
    protected int getLayoutId() {
        return R.layout.activity_dub;
    }

    /**
     * The completion listener seeks to 0 and restarts, so playback loops until the view is
     * replaced.
     */
    protected void playVideo(VideoView videoView, String videoPath) {
        videoView.isPlaying();
        videoView.setVideoPath(videoPath);
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(0);
            videoView.start();
        });
        videoView.start();
    }

    @Override
    protected void initViews() {
        topBar.setTitle("开始配音");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });
        sourceVideoPath = getIntent().getStringExtra("path");
        sourceAudioPath = getIntent().getStringExtra("yinping");
        qibExport.setOnClickListener(v -> {
            onExportClick(v);
        });
        // Shown before both asynchronous jobs start; callbacks of either job dismiss it.
        showLoading("正在配音...");
        extractVideoAudio();
        // The audio directory and file name are joined with no separator added here.
        audioPath = App.getInstance().getAudioDir() + FileHelper.createFileName() + ".mp3";
        AudioMixer.Companion.convertToMp3(this, sourceAudioPath, audioPath, new AudioCallback() {
            @Override
            public void onSuccess(String filePath) {
                audioReady = true;
                playDubbedAudio(filePath);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure() {
                dismissLoadingDialog();
            }
        });
        qibListener.setOnClickListener(v -> {
            onListenClick(v);
        });
    }

    /**
     * Releases the player so its native resources do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }
}

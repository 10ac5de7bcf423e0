/*
 * Runs ffmpeg to pull the audio track of a file into an mp3. An asset source is first copied to a
 * uniquely named cache file, because ffmpeg is given a file path. When the run ends, that copy is
 * deleted whatever the outcome, and on failure or cancel so is the target file.
 */
package valsazo.book.tool.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import java.io.IOException

class AudioMixer {
    companion object {
        private const val ASSET = "file:///android_asset/"

        /** Converts source (a path or a bundled asset) to the mp3 file target; callbacks on the main thread. */
        fun convertToMp3(context: Context, source: String, target: String, callback: AudioCallback) {
            val main = Handler(Looper.getMainLooper())
            val temp = if (source.startsWith(ASSET)) File(context.cacheDir, "mix_" + System.nanoTime()) else null
            try {
                // Runs only for asset sources; a failed copy deletes the temp file and reports
                // failure without starting ffmpeg.
                temp?.outputStream()?.use { out -> context.assets.open(source.substring(ASSET.length)).use { it.copyTo(out) } }
            } catch (e: IOException) {
                temp?.delete()
                main.post { callback.onFailure() }
                return
            }
            // -vn drops any video stream, and libmp3lame encodes the audio.
            RxFFmpegInvoke.getInstance().runCommandRxJava(arrayOf("-i", temp?.path ?: source, "-vn", "-acodec", "libmp3lame", target)).subscribe(object : RxFFmpegSubscriber {
                override fun onFinish() = done(true)

                override fun onProgress(progress: Int) {}

                override fun onCancel() = done(false)

                override fun onError(message: String) = done(false)

                private fun done(ok: Boolean) {
                    temp?.delete()
                    if (!ok) File(target).delete()
                    main.post { if (ok) callback.onSuccess(target) else callback.onFailure() }
                }
            })
        }
    }
}

/*
 * Keeps a static handle to the running Application, set in onCreate, and supplies per-app movie
 * and music folders. dir falls back to a folder under internal storage when no external one is
 * available, and creates the folder if it is missing.
 */
package valsazo.book.tool;

import android.app.Application;
import android.os.Environment;

import java.io.File;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getVideoDir() {
        return dir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }

    public String getAudioDir() {
        // Unlike getVideoDir, this path ends with a separator.
        return dir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator;
    }

    private File dir(String type) {
        File dir = getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(getFilesDir(), type);
        }
        dir.mkdirs();
        return dir;
    }
}

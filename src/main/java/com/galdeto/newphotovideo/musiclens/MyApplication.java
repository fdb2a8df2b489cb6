/*
 * Process-wide holder that starts before any activity. onCreate stores the singleton, opens the
 * "photoslideshowwithmusic" preferences behind one static editor and fills the device and display
 * audio lists, so the static getters and setters work only once onCreate has run. Playlist data
 * lives in a JSON file in the app's external files directory. Callers first run
 * copyPlaylistFromAssets, which seeds that file from the bundled asset only when it is absent, and
 * then loadPlaylist, which parses it into MainActivity.playlistSongs. onTerminate deletes the
 * internal cache through deleteRecursive.
 */
package com.galdeto.newphotovideo.musiclens;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.galdeto.newphotovideo.musiclens.activity.MainActivity;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;
import com.galdeto.newphotovideo.musiclens.utils.TrimVideoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends Application {

    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    public static ArrayList<AudioInfo> deviceAudioList = new ArrayList<>();
    /**
     * Each loadDeviceAudio call appends one name-only entry per device track, in the same order as
     * deviceAudioList.
     */
    public static ArrayList<AudioInfo> displayAudioList = new ArrayList<>();
    private static MyApplication instance;
    private Preferen appPreferences;
    JSONArray playlistJson;

    /**
     * Deletes children before their directory because File.delete removes only empty directories;
     * for a folder a holding file b it deletes a/b, then a. The first failure returns false at
     * once and leaves the remaining entries in place.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            int count = children.length;
            for (int i = 0; i < count; ++i) {
                if (!deleteRecursive(new File(file, children[i]))) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    public static int getBackgroundColor() {
        return prefs.getInt("backgrondcolor", 0xFF000000);
    }

    public static int getCounter() {
        return prefs.getInt("counter", 0);
    }


    public static int getIndexId() {
        return prefs.getInt("indexid", 0);
    }

    public static void setCounter(int counter) {
        prefsEditor.putInt("counter", counter);
        // commit stores the value on disk before returning, unlike an asynchronous apply.
        prefsEditor.commit();
    }

    public static void setIndexId(int id) {
        prefsEditor.putInt("indexid", id);
        prefsEditor.commit();
    }

    /**
     * Removes the whole internal cache directory, the directory itself included; any exception is
     * swallowed so cleanup never fails the caller.
     */
    public static void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        clearCache(this.getApplicationContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        prefs = getSharedPreferences("photoslideshowwithmusic", MODE_PRIVATE);
        // One editor is created here and reused by every setter, which is why the setters depend
        // on onCreate having run.
        prefsEditor = prefs.edit();
        prefsEditor.commit();
        appPreferences = new Preferen(getApplicationContext());

        loadDeviceAudio();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes from secondary
        // dex files can be loaded by the time any other code runs.
        MultiDex.install(this);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }


    public void loadDeviceAudio() {
        deviceAudioList = TrimVideoUtil.getAudioList(getApplicationContext());

        for (int i = 0; i < deviceAudioList.size(); i++) {
            AudioInfo audioModel = new AudioInfo();
            String Mydirectory = deviceAudioList.get(i).getPath();
            // The name is whatever follows the last slash: "/sdcard/Music/a.mp3" gives "a.mp3"; a
            // path with no slash gives lastIndexOf -1, so substring(0) keeps the whole path.
            int nameAt = Mydirectory.lastIndexOf("/");
            String name = Mydirectory.substring(nameAt + 1);
            audioModel.setName(name);
            displayAudioList.add(audioModel);
        }
    }




    /**
     * Rebuilds MainActivity.playlistSongs from the playlist file; any read or parse failure is
     * caught and printed.
     */
    public void loadPlaylist() {
        try {
            JSONObject objects = new JSONObject(readPlaylistFile());
            playlistJson = objects.getJSONArray("playlistSong");

            // Cleared only after the "playlistSong" array has been found, so a missing or
            // unparseable file leaves the previous list untouched.
            MainActivity.playlistSongs.clear();
            for (int i = 0; i < playlistJson.length(); i++) {
                JSONObject obj = playlistJson.getJSONObject(i);
                // optString yields an empty string and optInt yields 0 for missing keys, so
                // incomplete entries still load.
                String songPath = obj.optString("path");
                String songName = obj.optString("name");
                String playlistName = obj.optString("playlistname");
                int playlistPosition = obj.optInt("playlistpos");

                AudioInfo audioModel = new AudioInfo();
                audioModel.setPath(songPath);
                audioModel.setName(songName);
                audioModel.setPlaylistName(playlistName);
                audioModel.setPlaylistPosition(playlistPosition);
                MainActivity.playlistSongs.add(audioModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into one buffer sized by available() and decodes it as UTF-8; on any
     * IOException it prints the error and returns null.
     */
    public String readPlaylistFile() {
        String json = null;
        try {
            InputStream is = new FileInputStream(new File(getExternalFilesDir(null), "playlisySong.json"));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Seeds the external playlist file from assets only when it is absent, so an existing file
     * holding saved playlists is never overwritten; copy errors are rethrown after both streams
     * are closed.
     */
    public void copyPlaylistFromAssets() throws IOException {
        File file;

        // Same location and name that readPlaylistFile opens, so the two names must stay
        // identical.
        file = new File(getExternalFilesDir(null), "playlisySong.json");

        if (file.exists()) {
            // Do nothing, the file already exists
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = getAssets().open("playlist/playlisySong.json");
                out = new FileOutputStream(new File(getExternalFilesDir(null), "playlisySong.json"));
                copyStream(in, out);
            } catch (IOException e) {
                // A failed copy leaves the playlist file missing
                throw e;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Copies in 1 KB chunks, writing only the bytes each read returned, until read reports -1 at
     * end of stream; the caller closes both streams.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

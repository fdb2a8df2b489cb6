package com.galdeto.newphotovideo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media store for tests: a provider for the "media" authority that keeps image, video
 * and audio rows in SQLite, so the app's own queries, selections and sort orders run against it.
 */
public class FakeMediaStore extends ContentProvider {
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
            + " datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, orientation INTEGER DEFAULT 0,"
            + " width INTEGER, height INTEGER, duration INTEGER, artist TEXT, album TEXT, album_id INTEGER,"
            + " is_music INTEGER, resolution TEXT)";
    private SQLiteDatabase db;

    /** Registers a fresh media store for this test and returns it. */
    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio"}) {
            db.execSQL("CREATE TABLE " + table + " " + COLUMNS);
        }
        return true;
    }

    /** Adds a row for a file that exists on disk, in the album named by its folder. */
    public Uri add(Uri contentUri, File file, String mimeType) {
        ContentValues values = new ContentValues();
        File folder = file.getParentFile();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("mime_type", mimeType);
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        values.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
        values.put("bucket_display_name", folder.getName());
        return insert(contentUri, values);
    }

    private static String table(Uri uri) {
        // content://media/external/images/media[/id], .../video/media, .../audio/media
        return uri.getPathSegments().get(1);
    }

    private static String byId(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        String id = "_id = " + ContentUris.parseId(uri);
        return selection == null ? id : "(" + selection + ") AND " + id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, byId(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), byId(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, byId(uri, selection), selectionArgs);
    }

    /** The scanner's call, as a device answers it: the file gets a row, and its uri comes back. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File(path), "image/jpeg"));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

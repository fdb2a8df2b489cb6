/*
 * A base activity that keeps a bitmap LRU cache, holds a screen wake lock while it is resumed, and
 * tracks a scrolling flag for other threads. onResume sets scrolling and acquires the lock, and
 * onPause clears scrolling and releases it, so the counted holds balance.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.util.LruCache;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.galdeto.newphotovideo.R;

public class CacheActivity extends Activity implements AbsListView.OnScrollListener {
    public static PowerManager.WakeLock wakeLock = null;
    /**
     * Static, so every instance shares it; each onCreate replaces it and each onDestroy empties
     * it.
     */
    private static LruCache<String, Bitmap> bitmapCache;
    protected boolean scrolling = false;
    private final Object lock = new Object();
    private Bitmap placeholder;

    @SuppressLint("Wakelock")
    public static void acquireWakeLock(Context context) {
        getWakeLock(context).acquire();
    }

    /**
     * Creates one full wake lock on first use and returns that same lock afterwards; it is
     * reference counted, so each acquire needs its own release.
     */
    public static synchronized PowerManager.WakeLock getWakeLock(Context context) {
        PowerManager.WakeLock current;
        synchronized (CacheActivity.class) {
            if (wakeLock == null) {
                wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "LOCK_NAME_STATIC");
                wakeLock.setReferenceCounted(true);
            }
            current = wakeLock;
        }
        return current;
    }

    private void initCache() {
        this.placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.default_thumbnail);
        // The capacity is a quarter of maxMemory in kibibytes, for example 65536 for a 256 MB
        // heap; sizeOf is not overridden, so LruCache counts each entry as 1.
        bitmapCache = new LruCache<String, Bitmap>(((int) (Runtime.getRuntime().maxMemory() / 1024)) / 4) {};
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCache();
    }

    public void onDestroy() {
        super.onDestroy();
        bitmapCache.evictAll();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the action bar's up button.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
        setScrolling(false);
        getWakeLock(this).release();
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        setScrolling(true);
        acquireWakeLock(this);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 2 is SCROLL_STATE_FLING; any other state clears scrolling, and a fling sets it
        // only below API 11.
        if (scrollState != 2) {
            setScrolling(false);
        } else if (Build.VERSION.SDK_INT < 11) {
            setScrolling(true);
        }
    }

    /**
     * Clearing the flag calls notifyAll on lock, waking any thread that waits on it for scrolling
     * to stop.
     */
    public void setScrolling(boolean scrolling) {
        synchronized (this.lock) {
            this.scrolling = scrolling;
            if (!scrolling) {
                this.lock.notifyAll();
            }
        }
    }
}

/*
 * Checks the saved-images history screen, reached from the start screen through PipFlow's tap and
 * follow. With two images in the app's folder, the grid has two cells, and tapping one opens the
 * share screen on that file's path. With an empty folder, the grid has no cells and the empty
 * layout shows. Each test writes its files before calling openHistory.
 */
package com.galdeto.newphotovideo.pipcamera;

import static com.galdeto.newphotovideo.pipcamera.PipFlow.*;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SavedHistoryTest {

    @Test
    public void theGridShowsEverySavedImageAndATapOpensItOnTheShareScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "New Photo Video");
        photo(new File(folder, "IMG_1.png"), 40, 30);
        photo(new File(folder, "IMG_2.png"), 30, 40);
        // The files are written before the history screen is built, so it finds both when it
        // opens.
        Ch_SavedHistoryActivity history = openHistory();

        GridView grid = (GridView) history.findViewById(R.id.gridView);
        assertEquals(2, grid.getChildCount());
        // With images present, the empty layout is expected as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, history.findViewById(R.id.layoutEmpty).getVisibility());
        tap(grid.getChildAt(1));
        Ch_ShareImageActivity share = follow(history, Ch_ShareImageActivity.class);
        // The second cell is expected to pass the folder listing's second entry as the "uri"
        // extra.
        assertEquals(folder.listFiles()[1].getAbsolutePath(), share.getIntent().getStringExtra("uri"));
        // Opened from the history, the share screen shows no watermark offer.
        assertEquals(View.GONE, share.findViewById(R.id.watermarkLayout).getVisibility());
    }

    @Test
    public void withNothingSavedTheHistorySaysSo() {
        Ch_SavedHistoryActivity history = openHistory();
        // Nothing was written to the app's folder in this test, so no cells are laid out.
        assertEquals(0, ((GridView) history.findViewById(R.id.gridView)).getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.layoutEmpty).getVisibility());
    }

    private static Ch_SavedHistoryActivity openHistory() {
        MainActivity main = start();
        tap(main.findViewById(R.id.saved_history));
        return follow(main, Ch_SavedHistoryActivity.class);
    }
}

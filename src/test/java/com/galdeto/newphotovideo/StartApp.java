/*
 * Boots the app from its launcher intent with native graphics so that views really draw into
 * bitmaps. open builds whatever activity an intent names and flushes the main looper. save draws
 * the window's decor view into a bitmap and compresses it to a file.
 */
package com.galdeto.newphotovideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: runs the app under Robolectric as the host would, from the manifest's
 * launcher, and saves its screen as target/screen-launcher.png. With -Dbutton=&lt;view id&gt; it taps
 * that view and saves the screen that opens as target/screen-&lt;id&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        save(launcher, "launcher");
        // The empty default means that without the property only the launcher screen is saved.
        String button = System.getProperty("button", "");
        if (!button.isEmpty()) {
            // The property holds a resource entry name, which is turned into a view id at run
            // time.
            launcher.findViewById(app.getResources().getIdentifier(button, "id", app.getPackageName())).performClick();
            save(open(shadowOf(launcher).getNextStartedActivity()), button);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The started intent names its target only by class name, so the class is loaded
        // reflectively and must be an Activity subclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work so the screen is complete before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void save(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so setup must already have laid it out;
        // createBitmap rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}

// Stand-in for the GPU (a device): GPUImage renders through OpenGL ES/EGL, which Robolectric lacks.
// This Robolectric shadow, registered for every run in robolectric.properties, lets the real library
// run and hands back the input bitmap where the GPU would draw the filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}

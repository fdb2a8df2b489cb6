/*
 * Applies the same matrix filters to an ImageView as Effect, each building a 4x5 color matrix
 * whose rows map (R, G, B, A, 1) to one clamped output channel and installing it with
 * setColorFilter. On top of them, applyFilter0 through applyFilter18 forward each list position to
 * one named filter, so a caller can pick a look by index alone. Every method returns the view it
 * was given and none keeps state, so each call simply replaces the previous filter.
 */
package com.galdeto.newphotovideo.videoeditor.View;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class Effects {

 

    /**
     * Green carries most of the weight, so pure green 255 becomes gray 182 while pure blue becomes
     * only 18.
     */
    public static ImageView grayscale(ImageView imageView) {
        float mat[] = new float[]{0.213f, 0.715f, 0.072f, 0f, 0f,
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }


    /**
     * Pure green's alpha falls to about 73, so the visible result depends on what lies behind the
     * view.
     */
    public static ImageView invert(ImageView imageView) {
        float mat[] = new float[]{
                1f, 0f, 0f, 0f, -60f,
                0f, 1f, 0f, 0f, -60f,
                0f, 0f, 1f, 0f, -90f,
                -0.213f, -0.715f, -0.072f, 0f, 255f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Blue of 165 or more saturates at 255; red and green are untouched.
     */
    public static ImageView brighten(ImageView imageView) {
        float mat[] = new float[]{
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 90f,
                0.213f, 0.715f, 0.072f, 0f, 255f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Green 150 becomes about 209 and blue 150 about 175.
     */
    public static ImageView vintage(ImageView imageView) {
        float mat[] = new float[]{
                1.375f,0,0,0,0,
                0,1.390625f,0,0,0,
                0,0,1.1640625f,0,0,
                0,0,0,1.6796875f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Red saturates from about 168 upward, green from about 212.
     */
    public static ImageView warm(ImageView imageView) {
        float mat[] = new float[]{
                1.5234375f,0,0,0,0,
                0,1.203125f,0,0,0,
                0,0,1.015625f,0,0,
                0,0,0,1.28125f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Blue saturates from 170 upward, green from about 187.
     */
    public static ImageView cool(ImageView imageView) {
        float mat[] = new float[]{
                1.0390625f,0,0,0,0,
                0,1.3671875f,0,0,0,
                0,0,1.5f,0,0,
                0,0,0,1.4921875f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Alpha also gains about 1.52, so any pixel with alpha of about 168 or more becomes opaque.
     */
    public static ImageView highContrast(ImageView imageView) {
        float mat[] = new float[]{
                1.5625f,0,0,0,0,
                0,1.565625f,0,0,0,
                0,0,1f,0,0,
                0, 0, 0, 1.5234375f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Blue 200 becomes about 281 and clamps to 255, while red 200 drops to about 192.
     */
    public static ImageView faded(ImageView imageView) {
        float mat[] = new float[]{
                0.9609375f,0,0,0,0,
                0,1.6171875f,0,0,0,
                0,0,1.40625f,0,0,
                0,0,0,0.8046875f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }


    /**
     * Red falls to 0.71 while green and blue gain about 1.35, so gray 100 becomes about 71, 134,
     * 136, and any alpha of 128 or more becomes opaque.
     */
    public static ImageView crisp(ImageView imageView) {
        float mat[] = new float[]{
                0.7109375f,0,0,0,0,
                0,1.34375f,0,0,0,
                0,0,1.35625f,0,0,
                0,0,0,1.9921875f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * The matrix comes from createDesaturatedMatrix, so this look is changed there rather than
     * here.
     */
    public static ImageView coolDesaturate(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(createDesaturatedMatrix()));
        return imageView;
    }

    /**
     * Gray 160 becomes about 171, 200, 183, and alpha 128 rises to about 181.
     */
    public static ImageView soften(ImageView imageView) {
        float mat[] = new float[]{
                1.0703125f,0,0,0,0,
                0,1.25f,0,0,0,
                0,0,1.140625f,0,0,
                0,0,0,1.4140625f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }


    /**
     * Shares its color gains with deepBlue, raising red and cutting green and blue to about 0.67
     * and 0.40; only alpha differs, and 0.73 here leaves an opaque pixel near 185.
     */
    public static ImageView bleach(ImageView imageView) {
        float mat[] = new float[]{
                1.1953125f,0,0,0,0,
                0,0.671875f,0,0,0,
                0,0,0.3984375f,0,0,
                0,0,0,0.7265625f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * An alpha gain of about 1.87 makes any pixel with alpha of about 137 or more fully opaque.
     */
    public static ImageView deepBlue(ImageView imageView) {
        float mat[] = new float[]{
                1.1953125f,0,0,0,0,
                0,0.671875f,0,0,0,
                0,0,0.3984375f,0,0,
                0,0,0,1.8671875f,0};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Input 100 maps to 39.5 and 150 to 199.5, showing how steeply the midtones spread.
     */
    public static ImageView highKey(ImageView imageView) {
        float mat[] = new float[]{
                3.2f,0f,0f,0f,-280.5f,
                0f,3.2f,0f,0f,-280.5f,
                0f,0f,3.2f,0f,-280.5f,
                0f,0f,0f,1f,0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Input 100 maps to 86.25 and 150 to 161.25.
     */
    public static ImageView lighten(ImageView imageView) {
        float mat[] = new float[]{
                1.5f,0f,0f,0f,-63.75f,
                0f,1.5f,0f,0f,-63.75f,
                0f,0f,1.5f,0f,-63.75f,
                0f,0f,0f,1f,0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Gray 64 becomes 128, and alpha 200 drops to 100.
     */
    public static ImageView overexpose(ImageView imageView) {
        float mat[] = new float[]{
                2.0f,0f,0f,0f,0f,
                0f,2.0f,0f,0f,0f,
                0f,0f,2.0f,0f,0f,
                0f,0f,0f,0.5f,0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * The first four rows double each color channel and keep alpha, so black stays black and 100
     * becomes 200.
     */
    public static ImageView shadowBoost(ImageView imageView) {
        float mat[] = new float[]{
                2.0f,0f,0f,0f,0f,
                0f,2.0f,0f,0f,0f,
                0f,0f,2.0f,0f,0f,
                0f,0f,0f,1f,0f,
                -0.1f,-0.1f,-0.1f,0f,1f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }

    /**
     * Same color offsets as invert but with alpha passed through, so white becomes 195, 195, 165
     * and any channel below its offset becomes 0.
     */
    public static ImageView cyanTint(ImageView imageView) {
        float mat[] = new float[]{
                1.0f,0f,0f,0f,-60f,
                0f,1f,0f,0f,-60f,
                0f,0f,1f,0f,-90f,
                0f,0f,0f,1f,0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }


    /**
     * Installs an identity matrix instead of removing the filter, so a filter stays attached but
     * every pixel passes through unchanged.
     */
    public static ImageView noEffect(ImageView imageView) {
        float mat[] = new float[]{
                1f,0f,0f,0f,0f,
                0f,1f,0f,0f,0f,
                0f,0f,1f,0f,0f,
                0f,0f,0f,1f,0f};
        imageView.setColorFilter(new ColorMatrixColorFilter(mat));
        return imageView;
    }
    /**
     * Because postConcat places m2 after m1, graying comes first and blue is scaled afterwards:
     * gray 100 ends as 100, 100, 80.
     */
    private static ColorMatrix createDesaturatedMatrix() {


        final ColorMatrix m1 = new ColorMatrix();
        m1.setSaturation(0);

        final ColorMatrix m2 = new ColorMatrix();
        m2.setScale(1.f, 1.f, 0.8f, 1.f);

        m1.postConcat(m2);

        return m1;
    }

    /**
     * The filter list's rows by position (FilterAdapter), in the order of the editor's filter
     * switch: 0 noEffect, 1 grayscale, ... 18 deepBlue.
     */
    public static ImageView applyFilter0(ImageView imageView) {
        // Each applyFilterN only forwards to one named filter, so reordering the list means
        // changing which method each number calls, not the matrices.
        return noEffect(imageView);
    }

    public static ImageView applyFilter1(ImageView imageView) {
        return grayscale(imageView);
    }

    /**
     * Position 2 is the only entry whose matrix comes from the combined helper.
     */
    public static ImageView applyFilter2(ImageView imageView) {
        return coolDesaturate(imageView);
    }

    public static ImageView applyFilter3(ImageView imageView) {
        return highKey(imageView);
    }

    public static ImageView applyFilter4(ImageView imageView) {
        return lighten(imageView);
    }

    public static ImageView applyFilter5(ImageView imageView) {
        return overexpose(imageView);
    }

    public static ImageView applyFilter6(ImageView imageView) {
        return shadowBoost(imageView);
    }

    public static ImageView applyFilter7(ImageView imageView) {
        return cyanTint(imageView);
    }

    /**
     * Position 8 lowers alpha on bright pixels, so its look depends on the background behind the
     * view.
     */
    public static ImageView applyFilter8(ImageView imageView) {
        return invert(imageView);
    }

    public static ImageView applyFilter9(ImageView imageView) {
        return brighten(imageView);
    }

    /**
     * Positions 10 through 18 all use pure per-channel gains with no offsets.
     */
    public static ImageView applyFilter10(ImageView imageView) {
        return vintage(imageView);
    }

    public static ImageView applyFilter11(ImageView imageView) {
        return warm(imageView);
    }

    public static ImageView applyFilter12(ImageView imageView) {
        return cool(imageView);
    }

    public static ImageView applyFilter13(ImageView imageView) {
        return highContrast(imageView);
    }

    public static ImageView applyFilter14(ImageView imageView) {
        return faded(imageView);
    }

    public static ImageView applyFilter15(ImageView imageView) {
        return crisp(imageView);
    }

    public static ImageView applyFilter16(ImageView imageView) {
        return soften(imageView);
    }

    public static ImageView applyFilter17(ImageView imageView) {
        return bleach(imageView);
    }

    public static ImageView applyFilter18(ImageView imageView) {
        return deepBlue(imageView);
    }
}

/*
 * Applies a fixed colour grade on the GPU through GPUImage, pairing the library's pass-through
 * vertex shader with the fragment shader below.
 */
package com.galdeto.newphotovideo.collagemaker.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Brighter, softly lifted shadows with a cool cast and a light vignette.
 */
public class IFAmaroFilter extends GPUImageFilter {

    /**
     * For each pixel, a 0.85 power lifts dark values (0.25 becomes about 0.31). Gains and offsets
     * then favour blue. Brightness finally falls with squared distance from the centre, scaled so
     * a corner sits near d = 1 and loses about 25%.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 W = vec3(0.299, 0.587, 0.114);\n"
            + "void main() {\n"
            + "    vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    float d = distance(textureCoordinate, vec2(0.5)) * 1.414;\n"
            + "    c = pow(c, vec3(0.85)) * vec3(1.0, 1.02, 1.06) + vec3(0.04, 0.03, 0.06);\n"
            + "    c *= 1.0 - 0.25 * d * d;\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
            + "}\n";

    public IFAmaroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}

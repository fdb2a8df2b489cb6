/*
 * A GPUImage filter whose fragment shader scales each colour channel, adds a fixed offset per
 * channel and clamps the result.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A faded, pink-red tint with lifted blacks.
 */
public class IF1977Filter extends GPUImageFilter {

    /**
     * Black maps to (0.12, 0.06, 0.08) and white to (1.02, 0.84, 0.88), clamped to (1, 0.84,
     * 0.88); alpha is always written as 1.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 W = vec3(0.299, 0.587, 0.114);\n"
            + "void main() {\n"
            + "    vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    float d = distance(textureCoordinate, vec2(0.5)) * 1.414;\n"
            + "    c = c * vec3(0.9, 0.78, 0.8) + vec3(0.12, 0.06, 0.08);\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
            + "}\n";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}

/*
 * A GPUImage filter that pulls colour toward a luma-based sepia, adds a warm offset and darkens
 * toward the corners.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Warm sepia fade with a dark vignette.
 */
public class IFEarlybirdFilter extends GPUImageFilter {

    /**
     * d is the distance from the centre times 1.414, so 0 at the centre and about 1 at a corner;
     * the vignette factor 1 - 0.5 times d squared is then 1 at the centre, 0.875 halfway out and
     * 0.5 at a corner.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 W = vec3(0.299, 0.587, 0.114);\n"
            + "void main() {\n"
            + "    vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    float d = distance(textureCoordinate, vec2(0.5)) * 1.414;\n"
            + "    float l = dot(c, W);\n"
            + "    c = mix(c, vec3(l * 1.1, l * 0.9, l * 0.65), 0.55) + vec3(0.06, 0.03, 0.0);\n"
            + "    c *= 1.0 - 0.5 * d * d;\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
            + "}\n";

    public IFEarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}

/*
 * A GPUImage filter that raises contrast and saturation, each by a factor of 1.4, then darkens
 * strongly toward the corners.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Saturated, contrasty colours and a heavy vignette.
 */
public class IFLomoFilter extends GPUImageFilter {

    /**
     * Contrast moves 0.2 to 0.08 and 0.8 to 0.92; the 1.4 mix pushes channels further from their
     * luma grey; with 1 - 0.7 times d squared a corner keeps only about 30% of its brightness.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 W = vec3(0.299, 0.587, 0.114);\n"
            + "void main() {\n"
            + "    vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    float d = distance(textureCoordinate, vec2(0.5)) * 1.414;\n"
            + "    c = (c - 0.5) * 1.4 + 0.5;\n"
            + "    c = mix(vec3(dot(c, W)), c, 1.4);\n"
            + "    c *= 1.0 - 0.7 * d * d;\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
            + "}\n";

    public IFLomoFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}

/*
 * A GPUImage filter that brightens midtones with a gamma curve, warms them slightly and lifts the
 * blacks.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A soft, warm glow that lifts the whole picture.
 */
public class IFRiseFilter extends GPUImageFilter {

    /**
     * pow with exponent 0.8 keeps 0 and 1 in place but lifts values between, so 0.25 becomes about
     * 0.33; the tint and offset follow, leaving black at (0.05, 0.03, 0).
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "const vec3 W = vec3(0.299, 0.587, 0.114);\n"
            + "void main() {\n"
            + "    vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
            + "    float d = distance(textureCoordinate, vec2(0.5)) * 1.414;\n"
            + "    c = pow(c, vec3(0.8)) * vec3(1.05, 1.0, 0.9) + vec3(0.05, 0.03, 0.0);\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
            + "}\n";

    public IFRiseFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}

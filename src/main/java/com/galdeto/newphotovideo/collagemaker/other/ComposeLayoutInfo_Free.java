/*
 * Plain mutable holder for a position, a width and height, and a free flag.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Point;

public class ComposeLayoutInfo_Free {
    public Boolean free;
    public float height;
    public Point position;
    public float width;
}

/*
 * Declares five constants naming save locations; they carry no fields or methods.
 */
package com.galdeto.newphotovideo.collagemaker.other;

public enum SaveDIR {
    DCIM, SDROOT, APPDIR, PICTURES, PICTURESAPPDIR;
}

/*
 * Metadata for a material resource: content type, paths, IDs, order, version and group details. It
 * answers whether the icon and content exist on disk, and compares instances by uniqueName.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Bitmap;

import java.io.File;

public class WBMaterialRes extends WBRes {
    private WBRes.LocationType contentType;
    private String funName;
    private String rootFileName;
    private String materialJSONInfo;
    private String iconUriPath;
    private String contentUriPath;
    private String contentFilePath;
    private String materialUTC;
    private String materialID;
    private int contentOrder;
    private String contentMinVersion;
    private String contentHot;
    private String uniqueName;
    private String groupID;
    private String groupName;
    private String uniqueGroupName;
    private int groupOrder;
    private String groupIconUriPath;
    private String groupIconFilePath;
    private Object[] extras;

    @Override
    public Bitmap getIconBitmap() {
        // The superclass icon loader runs only when an icon file name is set and that file exists;
        // otherwise the result is null.
        if(this.getIconFileName() == null) {
            return null;
        } else if(!(new File(this.getIconFileName())).exists()) {
            return null;
        } else {
            Bitmap thumb = super.getIconBitmap();
            return thumb;
        }
    }

    /**
     * Returns false when no content path is set; otherwise true for a directory or an existing
     * file at that path.
     */
    public boolean isContentAvailable() {
        if(this.getContentFilePath() == null) {
            return false;
        } else {
            File viewerFile = new File(this.contentFilePath);
            if(viewerFile == null) {
                return false;
            } else if(viewerFile.isDirectory()) {
                return true;
            } else {
                return viewerFile.exists();
            }
        }
    }

    public String getContentFilePath() {
        return this.contentFilePath;
    }

    public String getUniqueName() {
        return this.uniqueName;
    }

    @Override
    public boolean equals(Object obj) {
        // Two materials are equal when their unique names match. uniqueName must be non-null on
        // the receiver, or this throws a NullPointerException. Any other object goes to the
        // superclass check.
        return obj instanceof WBMaterialRes?this.getUniqueName().equals(((WBMaterialRes)obj).getUniqueName()):super.equals(obj);
    }

    public Object[] getExtras() {
        return this.extras;
    }

    @Override
    public String toString() {
        // Lists every metadata field except extras.
        return "WBMaterialRes [contentType=" + this.contentType + ", funName=" + this.funName + ", rootFileName=" + this.rootFileName + ", materialJSONInfo=" + this.materialJSONInfo + ", iconUriPath=" + this.iconUriPath + ", contentUriPath=" + this.contentUriPath + ", contentFilePath=" + this.contentFilePath + ", materialUTC=" + this.materialUTC + ", materialID=" + this.materialID + ", contentOrder=" + this.contentOrder + ", contentMinVersion=" + this.contentMinVersion + ", contentHot=" + this.contentHot + ", uniqueName=" + this.uniqueName + ", groupID=" + this.groupID + ", groupName=" + this.groupName + ", uniqueGroupName=" + this.uniqueGroupName + ", groupOrder=" + this.groupOrder + ", groupIconUriPath=" + this.groupIconUriPath + ", groupIconFilePath=" + this.groupIconFilePath + "]";
    }
}

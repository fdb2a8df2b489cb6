/*
 * Holds an image's path and name; the fields are package-visible, so the accessors are not the
 * only way to set them.
 */
package com.galdeto.newphotovideo.statusserver.models;

public class ImageFileModel {
    String path, name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

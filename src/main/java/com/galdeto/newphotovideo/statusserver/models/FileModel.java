/*
 * Holds a file's path, display name and a checked flag; the flag is a public Boolean, so it can be
 * null and can also be set without its accessors.
 */
package com.galdeto.newphotovideo.statusserver.models;

public class FileModel {
    public Boolean checked;
    private String path, name;

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

}

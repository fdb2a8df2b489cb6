/*
 * Parcelable record of one video's duration, file path, name and thumbnail path, so it can travel
 * in Intents and Bundles. writeToParcel and the private Parcel constructor must handle the same
 * four values in the same order, or the fields arrive mixed up.
 */
package com.galdeto.newphotovideo.musiclens.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoModel implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<VideoModel> CREATOR = new VideoModelCreator();
    public long duration;
    public String name;
    public String path;
    public String thumbnailPath;

    public VideoModel(long duration, String path, String name, String thumbnailPath) {
        this.duration = duration;
        this.path = path;
        this.name = name;
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the long duration, then path, name and thumbnail path; swapping two writes
     * would swap those fields on the receiving side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.duration);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeString(this.thumbnailPath);
    }

    private VideoModel(Parcel in) {
        this.duration = in.readLong();
        this.path = in.readString();
        this.name = in.readString();
        this.thumbnailPath = in.readString();
    }

    static class VideoModelCreator implements Creator<VideoModel> {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    }
}

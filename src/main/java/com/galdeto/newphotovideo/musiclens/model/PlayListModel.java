/*
 * Mutable holder for one playlist's display data: name, key, artwork URL, local image path and an
 * entry count.
 */
package com.galdeto.newphotovideo.musiclens.model;

public class PlayListModel {
    /**
     * These fields are package-private and stay null or 0 until their setters run.
     */
    String playlistName;
    String key;
    String artworkUrl;
    int count;

    String imagePath;

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }
}

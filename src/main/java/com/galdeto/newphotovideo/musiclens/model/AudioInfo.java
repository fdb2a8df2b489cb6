/*
 * Serializable bean for one audio track: file path, title, album, artist, composer, album id,
 * duration and a selected flag. SongService fills its queue with entries that carry only a path.
 * It then reads these fields for the notification and the remote-control metadata. Fields without
 * an initializer default to null or 0, so such entries show no artist and have an album id of 0.
 */
package com.galdeto.newphotovideo.musiclens.model;

import java.io.Serializable;

public class AudioInfo implements Serializable, Cloneable {
    /**
     * Package-private, like artist, composer, displayName and trackNumber, so classes in this
     * package can set them without the setters.
     */
    long albumId;
    String artist;
    String composer;
    String displayName;
    int trackNumber;
    private String album;
    /**
     * Milliseconds: SongService formats it with TimeUnit.MILLISECONDS, so 125,000 becomes "02:05".
     */
    private long duration = 0;
    private String folder;
    private String path;
    private boolean selected = false;
    /**
     * Starts as an empty string rather than null, as do comment and genre.
     */
    private String title = "";
    private String comment = "";
    private String genre = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The song name is kept in title, the playlist name in displayName and the playlist position in
     * trackNumber: the playlist screens read them back through those getters.
     */
    public String getName() {
        return this.title;
    }

    /**
     * Writes the same field as setTitle, so whichever of the two runs last wins.
     */
    public void setName(String name) {
        this.title = name;
    }

    public void setPlaylistName(String playlistName) {
        this.displayName = playlistName;
    }

    /**
     * Shares trackNumber with setTrackNumber, so one object cannot keep a track number and a
     * playlist position at the same time.
     */
    public void setPlaylistPosition(int playlistPosition) {
        this.trackNumber = playlistPosition;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public String getPath() {
        return this.path;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setPath(String path2) {
        this.path = path2;
    }

    public void setFolder(String folder2) {
        this.folder = folder2;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration2) {
        this.duration = duration2;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist2) {
        this.artist = artist2;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * SongService shows this value on the notification's artist line.
     */
    public String getComposer() {
        return this.composer;
    }

    public void setComposer(String composer2) {
        this.composer = composer2;
    }
}

/*
 * Immutable record of one media entry (path, title, description, thumbnail) that can be passed
 * between Android components as a Parcelable. Equality and hashing use the path alone, so two
 * items with the same path but different titles count as the same item in lists and selections.
 * The parcel layout is four strings, written and read back in one fixed order.
 */
package com.welrira.mediaplug;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MediaItem implements Parcelable {
    private final String path;
    private final String title;
    private final String description;
    private final String thumbnail;

    public MediaItem(String path, String title, String description, String thumbnail) {
        this.path = path;
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        // Only the path decides equality, which is what lets the picker's remove and contains
        // calls find an item built separately from the one in the grid.
        return o instanceof MediaItem && Objects.equals(path, ((MediaItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnail);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            // Reads must follow the write order in writeToParcel: path, title, description,
            // thumbnail.
            return new MediaItem(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}

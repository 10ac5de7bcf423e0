/*
 * Carries the picker's options (media kind, upper and lower selection counts) between components
 * as a Parcelable. The no-argument form asks for images with between 1 and 9 picks. The three ints
 * are written and read in the order type, max, min, and the constructor takes them in that same
 * order.
 */
package com.welrira.mediaplug;

import android.os.Parcel;
import android.os.Parcelable;

/** mediaType 1: images, 2: videos, other: audio. */
public class PickerMediaParameter implements Parcelable {
    private final int mediaType;
    private final int maxCount;
    private final int minCount;

    public PickerMediaParameter() {
        this(1, 9, 1);
    }

    public PickerMediaParameter(int mediaType, int maxCount, int minCount) {
        this.mediaType = mediaType;
        this.maxCount = maxCount;
        this.minCount = minCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            // The argument order matches the write order, so each int lands back in its own field.
            return new PickerMediaParameter(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}

/*
 * One item chosen in the image picker, either a picture or a video, with its path, name, media
 * type and dimensions. It implements Parcelable so it can be passed in Intents and Bundles.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 * CREATOR rebuilds instances from that data.
 */
package com.garnedor.mp.sdk.core.utils.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片选择器选中的一项：图片或视频（mediaType 为 3 表示视频）
 */
public class Image implements Parcelable {

    private String path;
    private String name;
    /**
     * MediaStore.Files.FileColumns.MEDIA_TYPE：1 图片，3 视频
     */
    private int mediaType;
    private int width;
    private int height;

    public Image(String path, String name, int mediaType, int width, int height) {
        this.path = path;
        this.name = name;
        this.mediaType = mediaType;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads back in exactly the order writeToParcel writes: path, name, mediaType, width, height.
     * Reordering one side without the other corrupts the values.
     */
    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        mediaType = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(mediaType);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * Parcelable requires a public static field named CREATOR; renaming it breaks unparcelling.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}

/*
 * Named group of media items. The one-argument constructor starts with an empty list that addImage
 * fills, while the two-argument one keeps the caller's list itself, so the folder and the caller
 * share any later changes.
 */
package org.calbetor.imageselector;

import com.garnedor.mp.sdk.core.utils.imageselector.Image;

import java.util.ArrayList;

/**
 * 图片文件夹：名称和其中的图片、视频
 */
public class Folder {

    private String name;
    private ArrayList<Image> images;

    public Folder(String name) {
        this.name = name;
        this.images = new ArrayList<>();
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        images.add(image);
    }
}

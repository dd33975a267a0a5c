/*
 * Serializable holder for one image entry: an int image value, a title, a category name and an
 * image string, each stored and returned unchanged through plain accessors with no checks.
 */
package calnedex.com.wapdabillchecker.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    /**
     * Starts at 0 until set, while the three String fields start as null, so reading them before a
     * setter runs gives null.
     */
    int imageRes;
    String dressTitle;
    String category;
    String dressImage;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDressImage() {
        return dressImage;
    }

    public void setDressImage(String dressImage) {
        this.dressImage = dressImage;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getDressTitle() {
        return dressTitle;
    }

    public void setDressTitle(String dressTitle) {
        this.dressTitle = dressTitle;
    }
}

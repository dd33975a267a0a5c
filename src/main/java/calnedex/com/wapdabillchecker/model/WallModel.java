/*
 * Serializable record for one image item, holding an image URL, its category, an app URL and an
 * int count, each returned exactly as its setter stored it.
 */
package calnedex.com.wapdabillchecker.model;

import java.io.Serializable;

public class WallModel implements Serializable {

   String ImageUrl;
   String ImageCategory;
   String App_url;
   /**
    * Not tied to any other field; setCount accepts any int, zero or negative included.
    */
   int count;

    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * The parameter is lowercase, so the capitalised field is reached without a this. prefix.
     */
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageCategory() {
        return ImageCategory;
    }

    public void setImageCategory(String imageCategory) {
        ImageCategory = imageCategory;
    }

    public String getApp_url() {
        return App_url;
    }

    public void setApp_url(String app_url) {
        App_url = app_url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

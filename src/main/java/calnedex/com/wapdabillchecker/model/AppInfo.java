/*
 * Serializable holder for one listed app: its display name, an image address and the link it
 * opens. The plain getters and setters do no checks, so any field stays null until it is set.
 */
package calnedex.com.wapdabillchecker.model;

import java.io.Serializable;

public class AppInfo implements Serializable {

    String app_name;
    String app_image;
    String app_link;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_image() {
        return app_image;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}

/*
 * Serializable record of one company entry with name, title and url. Being Serializable lets it
 * travel as an Intent extra, which is how WebviewwapdaActivity reads it.
 */
package calnedex.com.wapdabillchecker.model;

import java.io.Serializable;

public class Bill implements Serializable {

    String name;
    String title;
    String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds a link string and an image string as one mutable pair, set by the constructor and changed
 * through its setters.
 */
package com.SR.CakeWallpaper.utils;

public class MoreAppBunce {
    private String _link;
    private String _Image;

    public MoreAppBunce(String link, String Image) {
        this._link = link;
        this._Image = Image;
    }

    public String getLink() {
        return this._link;
    }

    public void setLink(String _link) {
        this._link = _link;
    }

    public String getImage() {
        return this._Image;
    }

    public void setImage(String _Image) {
        this._Image = _Image;
    }

}

package com.welbevex.slideshowvideomaker.foldergallery.activity;

/**
 * One entry of the promotion list: an app's icon resource, its title and its store link.
 */
public class PromoApp {

    private final int iconRes;
    private final String title;
    private final String link;

    public PromoApp(int iconRes, String title, String link) {
        this.iconRes = iconRes;
        this.title = title;
        this.link = link;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}

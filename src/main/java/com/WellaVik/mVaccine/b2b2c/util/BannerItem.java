package com.WellaVik.mVaccine.b2b2c.util;

// One banner of the scan screen; decode() is a string table whose texts are hidden, so it returns what it is given.
public final class BannerItem {
    public String title;
    public String description;
    public String packageName;
    public String imageUrl;

    public BannerItem(String title, String description, String packageName, String imageUrl) {
        this.title = title;
        this.description = description;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public static String decode(String s) {
        return s;
    }
}

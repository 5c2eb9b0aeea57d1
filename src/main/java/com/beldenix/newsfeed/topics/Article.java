/*
 * Text and optional image of one article, empty by default.
 */
package com.beldenix.newsfeed.topics;

import android.graphics.Bitmap;

public class Article {
    public String text;
    public Bitmap image;

    public Article() {
        text = "";
        image = null;
    }
}

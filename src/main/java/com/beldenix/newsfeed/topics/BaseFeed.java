/*
 * Base for one feed item. Its text fields start empty, and subclasses supply the article through
 * getArticle. clone is Object's shallow copy, so a copy shares its image and date.
 */
package com.beldenix.newsfeed.topics;

import android.graphics.Bitmap;

import java.util.Date;

public abstract class BaseFeed implements Cloneable {
	public boolean delete;
	public boolean read;
	public long uid;
	
	public String title;
	public String description;
	public String source;
	public String link;
	
	public Bitmap image;
	
	public Date date;
	
	public BaseFeed() {
		title = "";
		description = "";
		source = "";
		link = "";
	}
	
	public abstract Article getArticle(int maxSize);
	
	@Override
	public BaseFeed clone() throws CloneNotSupportedException {
		return (BaseFeed) super.clone();
	}
}

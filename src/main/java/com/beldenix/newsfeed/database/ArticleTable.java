/*
 * Names the article table and its columns, which DataBaseHelper uses to build the schema.
 */
package com.beldenix.newsfeed.database;

public interface ArticleTable {
	public static final String NAME = "article";
	
	public static final String feedUid = "feed_uid";
	
	public static final String text = "text";
	public static final String image = "image";
}

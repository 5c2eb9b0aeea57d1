/*
 * Names the feeds table and its columns; DataBaseHelper creates the table from them, with uid as
 * the autoincrementing key that article rows reference.
 */
package com.beldenix.newsfeed.database;

public interface FeedsListTable {
	public static final String NAME = "feeds";
	
	public static final String uid = "uid";
	
	public static final String title = "title";
	public static final String description = "description";
	public static final String source = "source";
	public static final String date = "date";
	public static final String link = "link";
	public static final String image = "image";
}

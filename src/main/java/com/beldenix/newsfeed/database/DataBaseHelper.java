/*
 * Creates the SQLite database that holds two tables: feeds, keyed by an autoincrementing uid, and
 * article, whose rows point at a feed through feed_uid. The CREATE statements are assembled from
 * the column constants in FeedsListTable and ArticleTable, so renaming a constant changes the SQL.
 * On upgrade both tables are dropped and recreated, which discards every stored row.
 */
package com.beldenix.newsfeed.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "bookmarks.db";
    public static final int VERSION = 1;

    public DataBaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	String columns = "";
    	columns += "(" + FeedsListTable.uid + " INTEGER PRIMARY KEY AUTOINCREMENT";
    	columns += ", " + FeedsListTable.title + " TEXT";
    	columns += ", " + FeedsListTable.description + " TEXT";
    	columns += ", " + FeedsListTable.source + " TEXT";
    	columns += ", " + FeedsListTable.date + " INTEGER";
    	columns += ", " + FeedsListTable.link + " TEXT";
    	columns += ", " + FeedsListTable.image + " BLOB";
    	columns += ")";
    	
    	db.execSQL(String.format("CREATE TABLE %s %s", FeedsListTable.NAME, columns));
    	
    	columns = "";
    	columns += "(" + ArticleTable.feedUid + " INTEGER";
    	columns += ", " + ArticleTable.text + " TEXT";
    	columns += ", " + ArticleTable.image + " BLOB";
    	// The foreign key ties each article row to a feeds uid, and the cascade clause deletes a
    	// feed's article rows along with the feed.
    	columns += ", FOREIGN KEY(" + ArticleTable.feedUid + ") REFERENCES " + FeedsListTable.NAME + "(" + FeedsListTable.uid + ") ON DELETE CASCADE)";
    	
    	db.execSQL(String.format("CREATE TABLE %s %s", ArticleTable.NAME, columns));
    }

    @Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	db.execSQL(String.format("DROP TABLE IF EXISTS %s", FeedsListTable.NAME));
    	db.execSQL(String.format("DROP TABLE IF EXISTS %s", ArticleTable.NAME));
    	onCreate(db);
    }
    
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Delegates to SQLiteOpenHelper, whose default implementation throws when the stored
		// version is higher than VERSION.
		super.onDowngrade(db, oldVersion, newVersion);
	}
}

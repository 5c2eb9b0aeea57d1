/*
 * Keeps bookmarks in SQLite as one feeds-table row per bookmark plus an article row keyed by that
 * row's id. Construction loads every saved feed into sortedFeeds, newest first, matching the order
 * BaseFeeds.insert keeps. addFeed and removeFeed change the database and the list together. Each
 * sets lastUpdate only when its database change succeeds.
 */
package com.beldenix.newsfeed.topics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.Utils;
import com.beldenix.newsfeed.database.ArticleTable;
import com.beldenix.newsfeed.database.DataBaseHelper;
import com.beldenix.newsfeed.database.FeedsListTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class BookmarksTopic extends BaseTopic {
	private DataBaseHelper dbHelper;
	private ArrayList feedSourceNames;
	
	public BookmarksTopic(Context context) {
		UUID uid = UUID.fromString(Global.UUID_BOOKMARKS);

        init(context, uid);
	}

    private void init(Context context, UUID uid) {
        // The topic starts locked and stays locked until unlock is called, so any lock caller
        // waits until then.
        locked = true;

        this.uid = uid;
        this.context = context;

        feedSourceNames = new ArrayList<String>();
        sortedFeeds = new BaseFeeds();

        dbHelper = new DataBaseHelper(this.context);

        loadFeeds();
    }
	
	@Override
	public BaseFeeds getSortedFeeds() {
		return sortedFeeds;
	}
	
	/**
	 * Adds elements in the given order without sorting. An element that is not a BaseFeed throws
	 * ClassCastException.
	 */
	public BaseFeeds toBaseFeedList(ArrayList sortedFeeds) {
		BaseFeeds base = new BaseFeeds();
		
		for (int i = 0; i < sortedFeeds.size(); i++)
			base.add((BaseFeed) sortedFeeds.get(i));
		
		return base;
	}

    @Override
    public ArrayList getFeedSourcesList() {
        ArrayList names = new ArrayList<String>();
        for (int i = 0; i < sortedFeeds.size(); i++)
            if (!names.contains(sortedFeeds.get(i).source))
                names.add(sortedFeeds.get(i).source);

        return names;
    }

	@Override
	public void setRead(int position) {

	}
	
	/**
	 * Returns false for a duplicate or a failed insert. The passed feed may get a resized
	 * thumbnail, and its uid is set to the new row id.
	 */
	public boolean addFeed(BaseFeed feed, Article article) {
		if (!sortedFeeds.contains(feed)) {
			SQLiteDatabase dataBase = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			// Stored as epoch milliseconds, which loadFeeds turns back into a Date.
			values.put(FeedsListTable.date, feed.date.getTime());
			values.put(FeedsListTable.title, feed.title);
			values.put(FeedsListTable.description, feed.description);
			values.put(FeedsListTable.source, feed.source);
			values.put(FeedsListTable.link, feed.link);

            // A feed without its own image gets the article image resized through
            // Utils.resizeImage to the bookmark_image_size dimension.
            if (article.image != null && feed.image == null) {
                int squareSize = (int) context.getResources().getDimension(R.dimen.bookmark_image_size);
                feed.image = Utils.resizeImage(article.image, squareSize);
            }

            if (feed.image != null)
                values.put(FeedsListTable.image, Utils.toByteArray(feed.image));
			
			long newFeedRowId = dataBase.insert(
				FeedsListTable.NAME, null, values);
			
			// insert returns -1 on failure, so the article row is written only when the feed row
			// exists, and it is keyed by that row's id.
			if (newFeedRowId != -1) {
				feed.uid = newFeedRowId;
				
				values = new ContentValues();
				values.put(ArticleTable.feedUid, newFeedRowId);
				values.put(ArticleTable.text, article.text);

                // The article's full image is preferred. Otherwise the thumbnail is stored, so
                // getArticle still has an image.
                if (article.image != null)
                    values.put(ArticleTable.image, Utils.toByteArray(article.image));
                else if (feed.image != null)
                    values.put(ArticleTable.image, Utils.toByteArray(feed.image));
				
				long newArticleRowId = dataBase.insert(
					ArticleTable.NAME, null, values);
				
				if (newArticleRowId != -1) {
					lastUpdate = System.currentTimeMillis();
					
					return sortedFeeds.insert(feed);
				}
			}
		}
		
		return false;
	}
	
	/**
	 * The row is deleted by the uid of the saved entry with the same date, source and title, as a
	 * copy of it has none. The list entry is then removed by date, source and title.
	 */
	public boolean removeFeed(BaseFeed feed) {
		SQLiteDatabase dataBase = dbHelper.getWritableDatabase();

        // Define 'where' part of query.
        String selection = FeedsListTable.uid + " = ?";
        // Specify arguments in placeholder order.
        int index = sortedFeeds.indexOf(feed);
        // If the list has no match, the passed feed's own uid is used instead.
        String[] selectionArgs = { String.valueOf(index == -1 ? feed.uid : sortedFeeds.get(index).uid) };
        // Issue SQL statement.
        int deletedRows = dataBase.delete(FeedsListTable.NAME, selection, selectionArgs);

        // When no row was deleted, the list is left as it is and the topic's uid is logged.
        if (deletedRows == 0) {
            Log.w("debug", String.valueOf(uid));

            return false;
        } else {
			lastUpdate = System.currentTimeMillis();

            // Matches again by date, source and title, and the removed entry gets its delete flag
            // set.
            return sortedFeeds.remove(feed);
        }
    }
	
	public int indexOfFeed(BaseFeed feed) {
		return sortedFeeds.indexOf(feed);
	}
	
	@Override
	public long getLastUpdate() {
		return lastUpdate;
	}
	
	private boolean loadFeeds() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Rows come back newest first, so a plain add at the end keeps the order that insert
		// expects.
		String query = String.format("SELECT * FROM %s ORDER BY %s DESC", FeedsListTable.NAME, FeedsListTable.date);
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				BookmarksFeed feed = new BookmarksFeed(dbHelper);

                // A null blob means no thumbnail was stored, so the feed's image stays null.
                byte[] data = cursor.getBlob(cursor.getColumnIndex(FeedsListTable.image));
				
				feed.uid = cursor.getLong(cursor.getColumnIndex(FeedsListTable.uid));
				feed.title = cursor.getString(cursor.getColumnIndex(FeedsListTable.title));
				feed.description = cursor.getString(cursor.getColumnIndex(FeedsListTable.description));
				feed.source = cursor.getString(cursor.getColumnIndex(FeedsListTable.source));
				feed.date = new Date(cursor.getLong(cursor.getColumnIndex(FeedsListTable.date)));
				feed.link = cursor.getString(cursor.getColumnIndex(FeedsListTable.link));

                if (data != null)
                    feed.image = BitmapFactory.decodeByteArray(data, 0, data.length);
				
				sortedFeeds.add(feed);
				
				if (!feedSourceNames.contains(feed.source))
					feedSourceNames.add(feed.source);
				
				cursor.moveToNext();
			}
		}
		cursor.close();
		
		return false;
	}
}

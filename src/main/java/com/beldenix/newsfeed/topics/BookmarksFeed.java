/*
 * A bookmarked feed whose article is read on demand from the article row keyed by this feed's uid.
 */
package com.beldenix.newsfeed.topics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import com.beldenix.newsfeed.database.ArticleTable;
import com.beldenix.newsfeed.database.DataBaseHelper;

public class BookmarksFeed extends BaseFeed {
	private DataBaseHelper dbHelper;
	
	public BookmarksFeed(DataBaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	@Override
	public Article getArticle(int maxSize) {
        Article article = new Article();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// uid is a long, so it formats into the query as a plain number. Only the first matching
		// row is used. With no row, the article keeps empty text and no image.
		String query = String.format("SELECT * FROM %s WHERE %s = %s", ArticleTable.NAME, ArticleTable.feedUid, uid);
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst()) {
            article.text = cursor.getString(cursor.getColumnIndex(ArticleTable.text));

            byte[] data = cursor.getBlob(cursor.getColumnIndex(ArticleTable.image));

            // When no article image is stored, the feed's own thumbnail is used instead.
            if (data != null)
                article.image = BitmapFactory.decodeByteArray(data, 0, data.length);
            else
                article.image = this.image;
		}
		cursor.close();

        return article;
	}
}

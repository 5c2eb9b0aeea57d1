/*
 * A serializable news item that writes its own fields and can fetch the full article behind its
 * link. writeObject and readObject handle the same fields in the same order and types, so a change
 * to one must be matched in the other; the bitmap travels as a PNG byte array. getArticle
 * downloads the linked page with Jsoup, fills this item's empty title, description and source from
 * the page metadata, picks an image and extracts the body text. It falls back to the description
 * when the extracted text is too short.
 */
package com.beldenix.newsfeed.topics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Utils;
import com.beldenix.newsfeed.articleextractor.ArticleExtractor;
import com.beldenix.newsfeed.articleextractor.Metadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Feed extends BaseFeed implements Serializable {
	private static final long serialVersionUID = 2L;
	
	/**
	 * The write order is the stored format that readObject depends on. delete and read are written
	 * as objects, so readObject reads them back as boxed Booleans.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeLong(uid);
		out.writeObject(title);
		out.writeObject(date);
		out.writeObject(description);
		out.writeObject(source);
		out.writeObject(link);
		out.writeObject(delete);
		out.writeObject(read);
		// The bitmap is stored as PNG bytes, or null when there is no image
		if (image != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect here.
			image.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] imageArray = stream.toByteArray();
			out.writeObject(imageArray);
		} else {
			out.writeObject(null);
		}
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		uid = in.readLong();
		title = (String)in.readObject();
		date = (Date)in.readObject();
		description = (String)in.readObject();
		source = (String)in.readObject();
		link = (String)in.readObject();
		delete = (Boolean)in.readObject();
		read = (Boolean)in.readObject();
		byte[] imageArray = (byte[]) in.readObject();
		// A null array leaves image unset, which matches the null written for an item without a
		// bitmap.
		if (imageArray != null)
			image = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
	}
	
	/**
	 * A missing or empty link returns an empty Article. Any exception while fetching or parsing is
	 * printed, and the article is returned as far as it was filled.
	 */
	@Override
	public Article getArticle(int maxSize) {
		Article article = new Article();
		
		if (link == null || link.length() == 0)
			return article;
		try {
			Document doc = Jsoup.connect(link)
					.timeout(Global.CONNECTION_TIMEOUT)  
					.ignoreContentType(true)
					.userAgent(Global.USER_AGENT)
					.get();
			Metadata meta = new Metadata(doc);

			// Metadata fills this Feed's own fields in place, so the list view also sees the new
			// title, description and source after an article has been opened.
			if (this.title.length() == 0)
				this.title = meta.getTitle();
			if (this.description.length() == 0)
				this.description = meta.getDescription();
			if (this.source.length() == 0)
				this.source = meta.getSource();
			// An image is set only when the page names one. If that download returns null, the
			// item's own feed bitmap is used instead.
			if (meta.getImageUrl().length() != 0) {
				article.image = Utils.downloadImage(meta.getImageUrl(), maxSize, maxSize);
				if (article.image == null)
					article.image = image;
			}
			ArticleExtractor extractor = new ArticleExtractor(doc);
			article.text = extractor.getArticle();

			// Text at or under MINIMUM_ARTICLE_LENGTH is replaced by the description, which may
			// just have been taken from the page metadata above.
			if (article.text.length() <= Global.MINIMUM_ARTICLE_LENGTH)
				article.text = this.description;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return article;
	}
}

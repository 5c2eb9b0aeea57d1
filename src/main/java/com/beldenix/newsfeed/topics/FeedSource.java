/*
 * Keeps one subscribed feed URL, its current items and the HTTP validators seen at the last fetch.
 * refresh works only while a news screen is shown. It reads the headers into a new TimeStamp and
 * refetches only when they differ from the stored one and the refresh is manual or older than the
 * interval. It then merges the fetched items into feeds and returns just the newly added ones.
 * getFeeds parses RSS items or Atom entries with Jsoup and dates each item by its own date or,
 * failing that, the channel's date.
 */
package com.beldenix.newsfeed.topics;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

class FeedSource implements Serializable {
	private static final long serialVersionUID = 1L;
	
	UUID uid;
	String title;
	String link;
	BaseFeeds feeds;
	boolean visible = true;
	TimeStamp timeStamp;
	
	
	public FeedSource() {
	}

	/**
	 * Removes from the end so the indexes of the items not yet removed stay valid.
	 */
	public void destroy() {
		if (feeds == null || feeds.size() == 0)
			return;
		for (int i = feeds.size() - 1; i >= 0; i--) 
			feeds.remove(i);
	}

	/**
	 * Counts whole days, truncated toward zero, so 36 hours gives 1. A start date in the future
	 * gives a negative count, which passes every maxFeedsAge check.
	 */
	private static long daysBetween(Date startDate, Date endDate) {
		long diff = endDate.getTime() - startDate.getTime();
		return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Updates feeds in place and returns only the items added by this call. Exceptions and
	 * OutOfMemoryError are printed, and feeds keeps whatever changes were made before the failure.
	 */
	BaseFeeds refresh(BaseTopic.REFRESH forced) {
		int size;
		TimeStamp newTimeStamp;
		Date now;
		BaseFeeds newFeeds = new BaseFeeds();
		
		if (!(Global.cSCREEN == Global.SCREEN.NEWS_DETAILS || Global.cSCREEN == Global.SCREEN.NEWS_LIST))
			return newFeeds;
		
		try {
			now = new Date();
			// The old count is captured before any items are appended. Items added during the
			// merge lie past size, so they are neither matched nor pruned below.
			size = feeds.size();
			URLConnection connection = new URL(link).openConnection();
			newTimeStamp = FeedSource.getTimeStamp(connection);
			
			// Example: with a stored date of 10:00, a new date of 10:45 and an interval of 30, the
			// difference is 45 minutes, which is over 30, so even an automatic refresh refetches.
			// With an interval of 60, only a manual refresh refetches. Identical validators only
			// prune by age.
			if (!timeStamp.equals(newTimeStamp) &&
					(forced == BaseTopic.REFRESH.MANUAL || timeStamp.difference(newTimeStamp) > Global.SettingsInfo.feedSourcesRefreshInterval)) {
				BaseFeeds tempFeeds = FeedSource.getFeeds(link, uid, title);
				boolean present;
				// One flag per old item, set when that item reappears in the fresh download.
				ArrayList<Boolean> removeList = new ArrayList<Boolean>();
				
				for (int i = 0; i < size; i++)
					removeList.add(false);
				
				// Refresh
				for (int i = 0; i < tempFeeds.size(); i++) {
					BaseFeed feed1 = tempFeeds.get(i);
					if (daysBetween(feed1.date, now) <= Global.SettingsInfo.maxFeedsAge) {
						present = false;
						
						for (int j = 0; j < size; j++) {
							// The screen is checked again for each comparison. Leaving the news
							// screens mid-merge returns the additions so far, leaves feeds partly
							// updated and keeps the old timeStamp.
							if (Global.cSCREEN == Global.SCREEN.NEWS_DETAILS 
									|| Global.cSCREEN == Global.SCREEN.NEWS_LIST) {
								BaseFeed feed2 = feeds.get(j);
								// An item counts as the same when its date is equal and its title
								// is equal ignoring case. A retitled item is added as new, and its
								// old copy is dropped below.
								if (feed2.date.compareTo(feed1.date) == 0 && feed2.title.equalsIgnoreCase(feed1.title)) {
									present = true;
									removeList.set(j, true);
									break;
								}
							} else
								return newFeeds;
						}
						
						if (!present) {
							feeds.add(feed1);
							newFeeds.add(feed1);
						}
					}
				}

				// Old items missing from the fresh download are removed, and so are matched ones
				// now past maxFeedsAge. Walking backward keeps the unvisited indexes stable.
				for (int i = size - 1; i >= 0; i--) {
					if (!removeList.get(i)) {
						feeds.remove(i);
					} else if (daysBetween(feeds.get(i).date, now) > Global.SettingsInfo.maxFeedsAge)
						feeds.remove(i);
				}
				
				// The stored validators change only after a complete merge, so an aborted merge is
				// retried on the next refresh.
				timeStamp = newTimeStamp;
			} else {
				for (int i = size - 1; i >= 0; i--) {
					if (daysBetween(feeds.get(i).date, now) > Global.SettingsInfo.maxFeedsAge)
						feeds.remove(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		return newFeeds;
	}

	/**
	 * ETag falls back to If-None-Match, then to empty. Last-Modified falls back to Expires, then
	 * to now, so a source sending neither always counts as changed. A malformed header date throws
	 * ParseException; otherwise the request is disconnected once its headers are read.
	 */
	public static TimeStamp getTimeStamp (URLConnection connection) throws ParseException {
		SimpleDateFormat httpDateFormat = new SimpleDateFormat (Global.DATE_FORMAT_HTTP, Locale.ENGLISH);
		TimeStamp newTimeStamp = new TimeStamp();
		
		// Etag
		String tempETag = connection.getHeaderField("ETag");
		if (tempETag != null) {
			newTimeStamp.eTag = tempETag;
		}
		else {
			tempETag = connection.getHeaderField("If-None-Match");
			if (tempETag != null) {
				newTimeStamp.eTag = tempETag;
			} else {
				newTimeStamp.eTag = "";
			}
		}
		
		// Last Modified
		Date tempDate = null;
		String tempLastModified = connection.getHeaderField("Last-Modified");
		if (tempLastModified != null) {
			tempDate = httpDateFormat.parse(tempLastModified);
		} else {
			tempLastModified = connection.getHeaderField("Expires");
			if (tempLastModified != null) {
				tempDate = httpDateFormat.parse(tempLastModified);
			} else {
				tempDate = new Date();
			}
		}
		newTimeStamp.lastModified = tempDate;
		if (connection instanceof HttpURLConnection)
			((HttpURLConnection) connection).disconnect();
		
		return newTimeStamp;
	}
	
	/**
	 * Returns new Feed objects without touching any stored list. Items older than maxFeedsAge are
	 * skipped. A failed download or a malformed date throws, so no items are returned at all.
	 */
	public static BaseFeeds getFeeds(String xmlUrl, UUID uid, String title) throws IOException, ParseException {
		BaseFeeds newFeeds = new BaseFeeds();
		Date baseDate = null;
		Date now = new Date();
		
		Document doc = Jsoup.connect(xmlUrl)
					.timeout(Global.CONNECTION_TIMEOUT)  
					.ignoreContentType(true)
					.userAgent(Global.USER_AGENT)
					.get();
		// RSS uses item and Atom uses entry. Entries are searched only when no item is found.
		Elements elements = doc.select("item");
		if (elements == null || elements.size() == 0)
			elements = doc.select("entry");
		
		// The channel date comes from RSS lastBuildDate, else from Atom updated, else stays null.
		// It is used for items that have no date of their own.
		Element lastBuildDateElement = doc.select("lastBuildDate").first();
		if (lastBuildDateElement == null || lastBuildDateElement.text().length() == 0) {
			Element updatedElement = doc.select("updated").first();
			if (updatedElement != null && updatedElement.text().length() != 0) {
				SimpleDateFormat sdf = new SimpleDateFormat(Global.DATE_FORMAT_ATOM, Locale.ENGLISH);
				// Only the first 20 characters are passed to the Atom format, so any trailing
				// characters are not parsed.
				String dateString = updatedElement.text().substring(0, 20);
		        baseDate = sdf.parse(dateString);
			} 
		} else {
	        SimpleDateFormat sdf= new SimpleDateFormat(Global.DATE_FORMAT_RSS, Locale.ENGLISH);
	        // The zone suffix is left unparsed and the device zone applies.
	        String dateString = lastBuildDateElement.text();
	        baseDate = sdf.parse(dateString);
		}
		
		for (Element element : elements) {
			Date itemDate = parsePublishedDate(element, baseDate);
			
			// An item whose age can't be told, with no date of its own or of its channel, is left out.
			if (itemDate != null && daysBetween(itemDate, now) <= Global.SettingsInfo.maxFeedsAge) {
				Feed newFeed = new Feed();
		        
		        // source carries the feed source's title, and Topic.getFeedSourcesList builds its
		        // list from it.
		        newFeed.date = itemDate;
		        newFeed.source = title;
		        // The title text is parsed again as XML so that escaped markup inside it ends up
		        // as plain text.
		        newFeed.title = Jsoup.parse(element.select("title").first().text(), "UTF-8", Parser.xmlParser()).text();
		        
		        //media:content oder media:thumbnail lesen
		        Element imageElement = element.select("media|content").first();
		        // media:content is preferred over media:thumbnail. Each image is downloaded during
		        // parsing, so a feed costs one request per item that has an image.
		        if (imageElement != null) {
					newFeed.image = Utils.downloadImage(imageElement.attr("url"));
				} else {
					imageElement = element.select("media|thumbnail").first();
					if (imageElement != null) {
						newFeed.image = Utils.downloadImage(imageElement.attr("url"));
					}
				}
		        
		        // Atom gives the URL in href and RSS as text. When the page is parsed as HTML,
		        // link is an empty element and its URL becomes the next sibling node. An item
		        // without a link keeps the empty one.
		        Element linkElement = element.select("link").first();
		        if (linkElement == null) {
		        } else if (linkElement.attr("href").length() != 0) {
		        	newFeed.link = linkElement.attr("href");
		        } else if (linkElement.text().length() != 0) {
		        	newFeed.link = element.select("link").first().text();
		        } else {
		        	newFeed.link = element.select("link").first().nextSibling().toString();
		        }
		        
		        // RSS description is preferred, then Atom content, each reduced to plain text. An
		        // item with neither keeps its default description.
		        Element descriptionElement = element.select("description").first();
		        if (descriptionElement != null) {
		        	newFeed.description = Jsoup.parse(descriptionElement.text(), "UTF-8", Parser.xmlParser()).text();
				} else {
					descriptionElement = element.select("content").first();
					if (descriptionElement != null)
						newFeed.description = Jsoup.parse(descriptionElement.text(), "UTF-8", Parser.xmlParser()).text();
				}
		        
		        newFeeds.add(newFeed);
			}
		}
		
		return newFeeds;
	}
	
	/**
	 * RSS pubDate is parsed whole with the RSS format. Otherwise Atom published is parsed from its
	 * first 20 characters. Otherwise the channel date is used, which may be null. A malformed date
	 * throws ParseException.
	 */
	private static Date parsePublishedDate(Element element, Date baseDate) throws ParseException {
		Element pubElement = element.select("pubDate").first();
		if (pubElement == null || pubElement.text().length() == 0) {
			Element publishedElement = element.select("published").first();
			if (publishedElement != null && publishedElement.text().length() !=0) {
				SimpleDateFormat sdf = new SimpleDateFormat(Global.DATE_FORMAT_ATOM, Locale.ENGLISH);
				String dateString = publishedElement.text().substring(0, 20);
		        return sdf.parse(dateString);
			} else 
				return baseDate;
		} else {
			SimpleDateFormat sdf= new SimpleDateFormat(Global.DATE_FORMAT_RSS, Locale.ENGLISH);
	        String dateString = pubElement.text();
	        return sdf.parse(dateString);
		}
	}
}

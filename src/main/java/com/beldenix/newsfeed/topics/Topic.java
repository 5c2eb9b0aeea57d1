/*
 * A topic whose items come from feed sources and are cached in a private file named after its uid
 * plus ".dat". The constructor loads that cache and refreshes it. Without a readable cache, it
 * fetches every enabled source and saves when the insert reports a change. refreshFeeds and
 * setRead rewrite the file after changes, and sortedFeeds is what callers page through.
 */
package com.beldenix.newsfeed.topics;

import android.content.Context;

import com.beldenix.newsfeed.Utils;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class Topic extends BaseTopic {
	
	private FeedSources feedSources;
	
	public Topic(Context context, XmlTopic xmlTopic, UUID uid) {
		initialize(context, xmlTopic, uid);
	}
	
	private void initialize(Context context, XmlTopic xmlTopic, UUID uid) {
		locked = true;
		this.context = context;
		this.uid = uid;	
			
			feedSources = new FeedSources();
			sortedFeeds = new BaseFeeds();

			// A file that fails to deserialize is treated like a missing one, so the topic is
			// fetched fresh and the file is overwritten.
			if (!loadFromFile()) {	
				BaseFeeds newFeeds = feedSources.add(xmlTopic);
				if (sortedFeeds.insert(newFeeds))
					saveToFile();
			} else {
				refreshFeeds(xmlTopic, REFRESH.AUTOMATIC);
			}
	}
	
	@Override
	public BaseFeeds getSortedFeeds() {
		return sortedFeeds;
	}
	
	@Override
	public ArrayList<String> getFeedSourcesList() {
		ArrayList<String> feedSources = new ArrayList<String>();
		for (int i = 0; i < sortedFeeds.size(); i++) {
			if (!feedSources.contains(sortedFeeds.get(i).source)) 
				feedSources.add(sortedFeeds.get(i).source);
		}
		return feedSources;
	}
	
	/**
	 * Returns true and rewrites the file only when refreshAndInsert reports a change.
	 */
	public boolean refreshFeeds(XmlTopic xmlTopic, REFRESH forced) {
		boolean result = false;
		BaseFeeds newFeeds = feedSources.refresh(xmlTopic, forced);
		if (sortedFeeds.refreshAndInsert(newFeeds)) {
				result = true;
				saveToFile();
		}
		return result;
	}
	
	@Override
	public long getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * lastUpdate is set to the current time before writing, even if the write then fails. Returns
	 * false on any exception or OutOfMemoryError, and both streams are also closed in finally.
	 */
	public boolean saveToFile() {
		boolean result = true;
		FileOutputStream outputStream = null;
		ObjectOutputStream objectOutputStream = null;
		try {
			File file = context.getFileStreamPath(uid.toString() + ".dat");
			lastUpdate = System.currentTimeMillis();
			if (!file.exists())
				file.createNewFile();
			outputStream = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(outputStream);

			objectOutputStream.writeObject(new STopic(feedSources, sortedFeeds));
			objectOutputStream.close();
			outputStream.close();
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			result = false;
			e.printStackTrace(); 
		} finally {
			Utils.close(objectOutputStream);
			Utils.close(outputStream);
		}
		return result;
	}

	/**
	 * lastUpdate becomes the load time, not the file's time, even when no file exists. Returns
	 * false for a missing file, a read error or running out of memory.
	 */
	private boolean loadFromFile() {
		FileInputStream fileInputStream = null;
		ObjectInputStream objectInputStream = null;
		
		try {
			File file = context.getFileStreamPath(uid.toString() + ".dat");
			lastUpdate = System.currentTimeMillis();
			if (!file.exists())
				return false;
			fileInputStream = context.openFileInput(file.getName());
			objectInputStream = new ObjectInputStream(fileInputStream);
			
			// Read object
			STopic sTopic = (STopic) objectInputStream.readObject();
			feedSources = sTopic.feedSources;
			sortedFeeds = sTopic.sortedFeeds;
			
			objectInputStream.close();
			fileInputStream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return false;
		} finally {
			Utils.close(fileInputStream);
			Utils.close(objectInputStream);
		}
	}
	
	@Override
	public void setRead(int position) {
		sortedFeeds.get(position).read = true;
		saveToFile();
	}
}

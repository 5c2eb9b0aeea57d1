/*
 * Keeps a local copy of the server's notification list up to date. A check loads the saved list
 * from notifications.dat and downloads version.txt. When the app is new enough, and the server
 * version differs or no list could be loaded, it downloads list.xml and parses it into the list.
 * It then stores the version in preferences and the list in the file. update runs the check on the
 * calling thread or on a NotificationsUpdateThread. Loading replaces the list object, so holders
 * of an earlier getNotifications result keep the old one.
 */
package com.beldenix.newsfeed.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.beldenix.newsfeed.R;
import com.beldenix.newsfeed.Utils;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class NotificationsManager {
	private final String versionUrl;
	private final String listUrl;

    /**
     * Called by the update thread after each threaded check, whether or not the check succeeded.
     * It is never called by a check made on the calling thread.
     */
    NotificationsManager.NotificationsUpdatedListener listener;

    private boolean hasError;
	
	// NOTIFICATIONS
	private Notifications notifications;
	
	// APP
	private Activity activity;
	private SharedPreferences preferences;
	private String filePath;
	private float appVersion;

    // NOTIFICATIONS VERSION
    private long version;


    /**
     * serverUrl ends with "/", and version.txt and list.xml are read under it. R.string.app_version
     * must parse as a float, for example "1.5", or this throws NumberFormatException. The list
     * starts empty until a check loads it.
     */
    public NotificationsManager(Activity activity, String serverUrl, NotificationsManager.NotificationsUpdatedListener listener) {
		this.activity = activity;
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        version = preferences.getLong("notificationsVersion", 0);
		notifications = new Notifications();
		// Only the file name is used to open this file. openFileOutput and openFileInput resolve
		// that name in the same files directory.
		filePath = activity.getFilesDir() + "/notifications.dat";
		this.appVersion = Float.parseFloat(activity.getString(R.string.app_version));
		versionUrl = serverUrl + "version.txt";
		listUrl = serverUrl + "list.xml";
        this.listener = listener;
	}
	
	public boolean areUnread() {
		return notifications.areUnread();
	}
	
	public void setAllRead() {
		notifications.setAllRead();
		saveNotifications();
	}
	
	public long getVersion() {
		return version;
	}
	
	private void saveVersion(long version) {
		this.version = version;
		
		SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notificationsVersion", version);
        editor.commit();
	}
	
	public Notifications getNotifications() {
		return notifications;
	}
	
	/**
	 * Clears the list, then adds one Notification per element. Every attribute is Base64 text. If
	 * id or type does not decode to a decimal number, the parse throws and the check ends before
	 * the version is saved, so the next check tries again.
	 */
	private boolean parseNotifications(Elements posts) {	
        if (notifications != null && notifications.size() != 0)
            notifications.clear();

		for (int i = 0; i < posts.size(); i++) {
			Element currentPost = posts.get(i);
			
			Notification notification = new Notification();
            notification.id = Long.parseLong(decodeBase64(currentPost.attr("id")));
			notification.type = Integer.parseInt(decodeBase64(currentPost.attr("type")));
			notification.topic = decodeBase64(currentPost.attr("topic"));
			notification.timeZone = decodeBase64(currentPost.attr("timeZone"));

            // A missing or empty timeZone attribute decodes to an empty string and is replaced by
            // this zone name.
            if (notification.timeZone == null || notification.timeZone.length() == 0)
                notification.timeZone = "Europe/Bucharest";

			notification.date = decodeBase64(currentPost.attr("date"));
			notification.title = decodeBase64(currentPost.attr("title"));
			notification.message = decodeBase64(currentPost.attr("message"));
			notification.link = decodeBase64(currentPost.attr("link"));
			
			notifications.add(notification);
		}
		
		return false;
	}
	
	private String decodeBase64(String code) {
		byte[] data = Base64.decode(code, Base64.DEFAULT);
		return new String(data);
	}
	
	/**
	 * Returns the whole body as text in the default charset. It returns an empty string when there
	 * is no body or when any exception is thrown.
	 */
	private String download(String url) {
	    InputStream inputStream = null;

	    try {
	        HttpClient httpClient = new DefaultHttpClient();
	        HttpGet httpGet = new HttpGet(url);
	        HttpResponse httpResponse = httpClient.execute(httpGet);
	        HttpEntity httpEntity = httpResponse.getEntity();

	        // convert inputstream to string
	        if (httpEntity != null) {
	            inputStream = httpEntity.getContent();
	            return new String(ByteStreams.toByteArray(inputStream));
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        Utils.close(inputStream);
	    }

	    return "";
	}
	
	private boolean saveNotifications() {
		FileOutputStream fos = null;
		ObjectOutputStream os = null;
		try {
			File f = new File(filePath);
			
			fos = activity.openFileOutput(f.getName(), Context.MODE_PRIVATE);
	        os = new ObjectOutputStream(fos);

            os.writeObject(notifications);

            os.close();
	        fos.close();

            return true;
        } catch (Exception e) {
			e.printStackTrace();
            hasError = true;
            Log.w("debug", "errors saving to file:" + e.getMessage());
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
            hasError = true;
            Log.w("debug", "errors saving to file:" + e.getMessage());
		} finally {
			Utils.close(os);
			Utils.close(fos);
		}
		
		return false;
	}
	
	/**
	 * Returns false without touching the list when the file does not exist, which sends
	 * checkForUpdates to the branch that ignores the stored version. A failed read or cast also
	 * returns false and keeps the current list.
	 */
	private boolean loadNotifications() {
		FileInputStream fis = null;
		ObjectInputStream is = null;
		try {
			File f = new File(filePath);
			
			if (f.exists()) {
				fis = activity.openFileInput(f.getName());
		        is = new ObjectInputStream(fis);

                notifications = (Notifications) is.readObject();

		        is.close();
		        fis.close();
		        
		        return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
            hasError = true;
            Log.w("debug", "errors loading from file:" + e.getMessage());
        } catch (OutOfMemoryError e) {
			e.printStackTrace();
            hasError = true;
            Log.w("debug", "errors loading from file:" + e.getMessage());
        } finally {
			Utils.close(is);
			Utils.close(fis);
		}
		
		return false;
	}

    /**
     * version.txt holds two numbers joined by x. For "12x1.5", the list version is 12 and the
     * minimum app version is 1.5. Text that is empty or has no x makes parseLong or versions[1]
     * throw, so the check ends with nothing saved.
     */
    final void checkForUpdates() {
        if (loadNotifications()) {
            String version = download(versionUrl);
            String[] versions = version.split("x");
            Long newVersion = Long.parseLong(versions[0]);
            Float minimumRequiredAppVersion = Float.parseFloat(versions[1]);

            // newVersion is unboxed here, so the two numbers are compared by value.
            if (newVersion != getVersion() && minimumRequiredAppVersion <= appVersion) {
                String notificationsList = download(listUrl);

                // A failed download gives "": the saved list and version are kept, so the list is
                // fetched again on the next check.
                if (notificationsList.length() == 0)
                    return;
                Document document = Jsoup.parse(notificationsList, "UTF-8", Parser.xmlParser());
                Elements posts = document.select("notification");

                parseNotifications(posts);
                saveVersion(newVersion);
                saveNotifications();
            }
        } else {
            // No list was loaded, so the versions are not compared and the list is fetched
            // whenever the app is new enough.
            String version = download(versionUrl);
            String[] versions = version.split("x");
            Long newVersion = Long.parseLong(versions[0]);
            Float minimumRequiredAppVersion = Float.parseFloat(versions[1]);

            if (minimumRequiredAppVersion <= appVersion) {
                String notificationsList = download(listUrl);
                if (notificationsList.length() == 0)
                    return;

                Document document = Jsoup.parse(notificationsList, "UTF-8", Parser.xmlParser());
                Elements posts = document.select("notification");

                parseNotifications(posts);
                saveVersion(newVersion);
                saveNotifications();
            }
        }
    }

	/**
	 * With separateThread, this returns at once and the thread catches its own exceptions.
	 * Otherwise, exceptions from the check are caught and printed here.
	 */
	public void update(boolean separateThread) {
		try {
			if (separateThread)
				new NotificationsUpdateThread(this).start();
			else
				checkForUpdates();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Named values for Notification.type; getInt gives the number stored in that field.
	 */
	public enum NOTIFICATION_TYPE {
		DEFAULT(0),
		GOOGLE_PLAY_LINK(1);
	
		private int type;
	
		NOTIFICATION_TYPE(int type) {
			this.type = type;
		}
	
		public int getInt() { return type; }
	}
	
	public interface NotificationsUpdatedListener {
	    public void onNotificationsUpdated();
	}
}

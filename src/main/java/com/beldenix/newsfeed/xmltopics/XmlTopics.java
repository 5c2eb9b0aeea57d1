/*
 * Keeps the app's topics in memory and persists them as one Java-serialized file in app-private
 * storage. On construction it reads that file; if the file is missing or unreadable, it builds
 * topics from an XML asset and writes them out. Changes made through topics and feed sources come
 * back here as saveToFile calls, while changes made directly here save synchronously. A busy-wait
 * flag makes each load and save of the file, including background saves run by SaveTopicsTask,
 * take turns across threads.
 */
package com.beldenix.newsfeed.xmltopics;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.beldenix.newsfeed.Utils;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class XmlTopics {

    private Context context;

    /**
     * Raw list of XmlTopic; its order is the display order that the position-based methods use.
     */
    private ArrayList topics;

    private final String assetPath = "data/topics.dat";

    /**
     * volatile so that a thread sleeping in lock sees the false written by unlock on another
     * thread.
     */
    private volatile boolean locked;
    // Busy-waits until no other load or save holds the data file. Synchronized, so that only one
    // waiting thread at a time can see the file free and take it.
    public synchronized void lock() throws InterruptedException
    {
        while (locked)
            Thread.sleep(100);

        locked = true;
    }
    public void unlock()
    {
        locked = false;
    }
    public boolean isLocked()
    {
        return locked;
    }

    public XmlTopics(Context context)
    {
        this.context = context;
        // A false result covers both a missing file and a failed read; the defaults are then saved
        // so the next start can load the file.
        if (!loadFromFile()) {
            loadDefaults();
            saveTopics();
        }
    }

    /**
     * Needed after readObject because the parents are transient; without it, setters and removals
     * throw NullPointerException.
     */
    private void setTopicParents()
    {
        for (int i = 0; i < topics.size(); i++) {
            ((XmlTopic) topics.get(i)).setParents(this);
        }
    }

    public XmlTopic getTopic(int position)
    {
        if (position < 0 || position >= topics.size())
            return null;

        return (XmlTopic) topics.get(position);
    }

    /**
     * Scans for the topic whose index field matches. That field holds positions only after index()
     * has run, and every topic reads 0 right after loading. Returns -1 when nothing matches.
     */
    public int getPosition(long index)
    {
        for (int i = 0; i < topics.size(); i++)
        {
            if (((XmlTopic)topics.get(i)).index == index)
                return i;
        }
        return -1;
    }

    /**
     * Takes the topic at fromPosition and reinserts it at toPosition. For (1,3), [A,B,C,D] becomes
     * [A,C,D,B]; for (3,1) it becomes [A,D,B,C]. Memory only; saveTopicsOrder persists it.
     */
    public boolean moveTopic(int fromPosition, int toPosition)
    {
        int max = Math.max(fromPosition, toPosition);
        int min = Math.min(fromPosition, toPosition);
        if (min < 0 || max >= topics.size())
            return false;

        // After the removal the list is one shorter, so toPosition can equal its size and the
        // insert goes at the end.
        topics.add(toPosition, topics.remove(fromPosition));
        return true;
    }

    public void saveTopicsOrder()
    {
        saveTopics();
    }

    public int getTopicsCount()
    {
        return topics.size();
    }

    public XmlTopic getTopic(UUID uid)
    {
        XmlTopic topic;
        for (int i = 0; i < topics.size(); i++)
        {
            topic = (XmlTopic) topics.get(i);
            if (topic.uid.compareTo(uid) == 0)
                return topic;
        }
        return null;
    }

    /**
     * Unlike XmlTopic.addFeedSource, this saves on the calling thread before returning.
     */
    public XmlTopic addTopic(boolean enabled, String title)
    {
        XmlTopic xmlTopic = new XmlTopic(this, enabled, title);
        topics.add(xmlTopic);

        saveTopics();
        return xmlTopic;
    }

    public void removeTopic(UUID uid)
    {
        for (int i = 0; i < topics.size(); i++) {
            if (((XmlTopic) topics.get(i)).uid.compareTo(uid) == 0)
            {
                topics.remove(i);
                saveTopics();
                return;
            }
        }
    }

    /**
     * Records each topic's current position, so for [A,B,C] A gets 0, B 1 and C 2, letting
     * getPosition map them back while the order stays unchanged.
     */
    public void index()
    {
        for (int i = 0; i < topics.size(); i++)
        {
            ((XmlTopic)topics.get(i)).index = i;
        }
    }

    /**
     * When true, saveTopics runs on the shared thread pool, so several saves can be pending at
     * once, and lock makes them write one after another.
     */
    protected void saveToFile(boolean async)
    {
        if (async)
        {
            new SaveTopicsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
            saveTopics();
    }

    final boolean saveTopics()
    {
        ObjectOutputStream oos = null;
        FileOutputStream fod = null;
        try
        {
            // openFileOutput with MODE_PRIVATE truncates and rewrites the file, so the bytes
            // written form the whole list.
            File file = context.getFileStreamPath("topics.dat");
            lock();
            if (!file.exists())
                file.createNewFile();

            // The list is serialized in memory first, so a change made meanwhile on another
            // thread fails this save without cutting the file short; that change saves again.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bytes);
            oos.writeObject(topics);
            oos.close();

            fod = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            fod.write(bytes.toByteArray());
            fod.close();

            unlock();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            unlock();
            return false;
        }
        finally {
            Utils.close(fod);
            Utils.close(oos);
        }
    }

    private boolean loadFromFile()
    {
        ObjectInputStream ois = null;
        FileInputStream fid = null;
        try {
            File file = context.getFileStreamPath("topics.dat");
            // A missing file returns before the lock is taken, so the constructor falls back to
            // the defaults without waiting.
            if (!file.exists())
                return false;

            lock();
            fid = context.openFileInput(file.getName());
            ois = new ObjectInputStream(fid);

            // The cast expects the file to hold an ArrayList; other content throws, and the load
            // reports false.
            topics = (ArrayList)ois.readObject();
            setTopicParents();
            ois.close();
            fid.close();

            unlock();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            unlock();
            return false;
        }
        finally {
            Utils.close(fid);
            Utils.close(ois);
        }
    }

    private void loadDefaults()
    {
        // Starts empty, so a failure part-way leaves only the topics parsed so far, which the
        // constructor then saves.
        topics = new ArrayList();
        InputStream is = null;
        try
        {
            lock();
            AssetManager assetManager = context.getAssets();
            is = assetManager.open(assetPath);
            byte[] buffer = ByteStreams.toByteArray(is);
            is.close();

            // The bytes are decoded with the platform default charset and then parsed by jsoup's
            // XML parser.
            String xml = new String(buffer);
            Document doc = Jsoup.parse(xml, "UTF-8", Parser.xmlParser());

            // This select matches topic elements at any depth, while each topic's feedsource
            // select below searches only inside that topic.
            Elements xmlTopics = doc.select("topic");
            if (xmlTopics == null || xmlTopics.size() == 0) {
                unlock();
                return;
            }

            XmlTopic topic;
            Element xmlTopic;
            for (int i = 0; i < xmlTopics.size(); i++)
            {
                xmlTopic = xmlTopics.get(i);
                topic = new XmlTopic(this, Boolean.parseBoolean(xmlTopic.attr("enabled")), xmlTopic.attr("title"));
                topic.addXmlFeedSources(xmlTopic.select("feedsource"));
                topics.add(topic);
            }

            unlock();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            unlock();
        }
        finally {
            Utils.close(is);
        }
    }

}

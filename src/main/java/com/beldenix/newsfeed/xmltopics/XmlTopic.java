/*
 * Represents one named topic that owns an ordered list of XmlFeedSource entries and reaches its
 * XmlTopics store through a transient parent. Feed sources are added one at a time or from jsoup
 * XML elements, found by position or UUID, and removed by UUID; each public change asks the store
 * to save the whole list asynchronously. After deserialization setParents must run first, since
 * parent, index and every source's parent come back unset.
 */
package com.beldenix.newsfeed.xmltopics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class XmlTopic implements Serializable {

    private static final long serialVersionUID = 1L;

    protected UUID uid = UUID.randomUUID();

    protected transient XmlTopics parent;

    /**
     * Not serialized, so it reads 0 after loading until XmlTopics.index assigns list positions.
     */
    protected transient long index;

    protected boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        parent.saveToFile(true);
    }

    protected String title;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
        parent.saveToFile(true);
    }

    protected ArrayList xmlFeedSources;

    public UUID getUid() {
        return uid;
    }

    public long getIndex()
    {
        return index;
    }


    protected XmlTopic(XmlTopics parent, boolean enabled, String title)
    {
        this.parent = parent;
        this.enabled = enabled;
        this.title = title;
        xmlFeedSources = new ArrayList();
    }

    /**
     * Keeps the given list object itself, so later changes through either reference are shared.
     */
    protected XmlTopic(XmlTopics parent, boolean enabled, String title, ArrayList xmlFeedSources)
    {
        this.parent = parent;
        this.enabled = enabled;
        this.title = title;
        this.xmlFeedSources = xmlFeedSources;
    }

    protected void setParents(XmlTopics parent)
    {
        this.parent = parent;
        for (int i = 0; i < xmlFeedSources.size(); i++) {
            ((XmlFeedSource) xmlFeedSources.get(i)).setParents(this);
        }
    }

    public void remove()
    {
        parent.removeTopic(uid);
    }

    public int getFeedSourcesCount()
    {
        return xmlFeedSources.size();
    }

    /**
     * Unlike XmlTopics.getTopic(int), there is no range check, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public XmlFeedSource getFeedSource(int position)
    {
        return (XmlFeedSource) xmlFeedSources.get(position);
    }

    public XmlFeedSource getFeedSource(UUID uid)
    {
        XmlFeedSource xmlFeedSource;
        for (int i = 0; i < xmlFeedSources.size(); i++) {
            xmlFeedSource = (XmlFeedSource) xmlFeedSources.get(i);
            if (xmlFeedSource.uid.compareTo(uid) == 0)
                return xmlFeedSource;
        }
        return null;
    }

    public XmlFeedSource addFeedSource(boolean enabled, String title, String image, String link)
    {
        XmlFeedSource xmlFeedSource = new XmlFeedSource(this, enabled, title, image, link);
        xmlFeedSources.add(xmlFeedSource);

        parent.saveToFile(true);
        return xmlFeedSource;
    }

    /**
     * Each element becomes one source. Enabled is true only for the text "true" in any letter
     * case, and a missing attribute reads as an empty string, which gives false. One save follows
     * the whole batch, and a null or empty batch saves nothing.
     */
    public void addFeedSources(Elements feedSources)
    {
        if (feedSources == null || feedSources.size() == 0)
            return;

        Element feedSource;
        for (int i = 0; i < feedSources.size(); i++) {
            feedSource = feedSources.get(i);
            xmlFeedSources.add(new XmlFeedSource(this, Boolean.parseBoolean(feedSource.attr("enabled")), feedSource.attr("title"), feedSource.attr("image"), feedSource.attr("link")));
        }

        parent.saveToFile(true);
    }

    /**
     * Parses the same way as addFeedSources but does not save; it builds topics while XmlTopics
     * loads its defaults, and the caller writes the file afterwards.
     */
    protected void addXmlFeedSources(Elements feedSources)
    {
        if (feedSources == null || feedSources.size() == 0)
            return;

        Element feedSource;
        for (int i = 0; i < feedSources.size(); i++) {
            feedSource = feedSources.get(i);
            xmlFeedSources.add(new XmlFeedSource(this, Boolean.parseBoolean(feedSource.attr("enabled")), feedSource.attr("title"), feedSource.attr("image"), feedSource.attr("link")));
        }
    }

    /**
     * Removes only the first match, and saves only if a match was found.
     */
    public void removeFeedSource(UUID uid)
    {
        for (int i = 0; i < xmlFeedSources.size(); i++) {
            if (((XmlFeedSource) xmlFeedSources.get(i)).uid.compareTo(uid) == 0)
            {
                xmlFeedSources.remove(i);
                parent.saveToFile(true);
                return;
            }
        }
    }
}

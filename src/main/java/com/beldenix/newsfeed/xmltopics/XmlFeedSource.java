/*
 * Holds one feed entry of a topic: serialized state, with a UUID that survives saving, plus a
 * transient back-reference to its owning XmlTopic. The enabled and title setters store the value
 * and then ask the topic's XmlTopics for an asynchronous save, and remove hands off to the topic,
 * so parent must be set before any of these run.
 */
package com.beldenix.newsfeed.xmltopics;

import java.io.Serializable;
import java.util.UUID;

public class XmlFeedSource implements Serializable {

    private static final long serialVersionUID = 1L;

    protected UUID uid = UUID.randomUUID();

    protected transient XmlTopic parent;

    protected boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        parent.parent.saveToFile(true);
    }

    protected String title;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
        parent.parent.saveToFile(true);
    }

    protected String image;
    public String getImage() {
        return image;
    }

    protected String link;
    public String getLink() {
        return link;
    }

    public UUID getUid() {
        return uid;
    }

    protected XmlFeedSource(XmlTopic parent, boolean enabled, String title, String image, String link)
    {
        this.parent = parent;
        this.enabled = enabled;
        this.title = title;
        this.image = image;
        this.link = link;
    }

    /**
     * Restores the transient parent after deserialization; until this runs, the setters and remove
     * throw NullPointerException.
     */
    protected void setParents(XmlTopic parent)
    {
        this.parent = parent;
    }

    public void remove()
    {
        parent.removeFeedSource(uid);
    }
}

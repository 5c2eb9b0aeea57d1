/*
 * Loads or refreshes one topic's news on a worker thread, then hands the result to the UI thread.
 * It records the old adapter's item count and finds the topic in the global list or creates it. It
 * rebuilds the fragment's adapter when the content changed or the list was empty, and stores the
 * new feed count. It then waits out a two-second minimum and posts UpdateListAdapterRunnable.
 * Bookmarks use a BookmarksTopic and detect change through lastUpdate. Other topics come from the
 * XML topic definitions and detect change through refreshFeeds.
 */
package com.beldenix.newsfeed.fragments;

import com.beldenix.newsfeed.Global;
import com.beldenix.newsfeed.adapter.INewsCounter;
import com.beldenix.newsfeed.topics.BaseTopic;
import com.beldenix.newsfeed.topics.BookmarksTopic;
import com.beldenix.newsfeed.topics.Topic;
import com.beldenix.newsfeed.xmltopics.XmlTopic;

import java.util.UUID;

class TopicLoadThread extends Thread {
    private final BaseTopic.REFRESH refreshMode;
    final NewsListFragment fragment;

    TopicLoadThread(NewsListFragment fragment, BaseTopic.REFRESH refreshMode) {
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    void pauseForMinimum(long startTimestamp, long endTimestamp) {
        long requiredMinTime = 2000;
        // With a 500 ms load, 2000 - end + start leaves 1500 ms to sleep. A load of two seconds or
        // more skips the sleep.
        long deltaTime = requiredMinTime - endTimestamp + startTimestamp;
        if (deltaTime > 0)
            try {
                Thread.sleep(deltaTime);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    @Override
    public void run() {
        long startTimestamp = System.currentTimeMillis();
        BaseTopic topic = null;
        try {
            // newsCount first holds the old adapter's item count. Zero forces an adapter rebuild
            // below.
            INewsCounter counter = (INewsCounter)fragment.recyclerView.getAdapter();
            if (counter != null)
                fragment.newsCount = counter.getNewsCount();
            else
                fragment.newsCount = 0;

            if (fragment.topicId.compareTo(UUID.fromString(Global.UUID_BOOKMARKS)) != 0) {
                XmlTopic t = Global.xmlTopics.getTopic(fragment.topicId);
                int i = Global.topics.indexOf(t.getUid());
                if (i == -1) {
                    // The new topic is added to the global list and given an adapter, then
                    // unlocked.
                    topic = new Topic(fragment.getActivity(), t, t.getUid());
                    Global.topics.add(topic);
                    fragment.adapter = fragment.createAdapter(fragment.getActivity(), topic);
                    topic.unlock();
                } else {
                    topic = Global.topics.get(i);
                    // The lock is held across refreshFeeds and adapter creation, and the finally
                    // block releases it even if either one throws.
                    topic.lock();
                    try {
                        if (((Topic)topic).refreshFeeds(t, refreshMode) || fragment.newsCount == 0)
                            fragment.adapter = fragment.createAdapter(fragment.getActivity(), topic);
                    } finally {
                        topic.unlock();
                    }
                }
            } else {
                int i = Global.topics.indexOf(UUID.fromString(Global.UUID_BOOKMARKS));
                if (i == -1) {
                    topic = new BookmarksTopic(fragment.getActivity());
                    Global.topics.add(topic);
                    fragment.adapter = fragment.createAdapter(fragment.getActivity(), topic);
                    topic.unlock();
                } else {
                    topic = Global.topics.get(i);
                    topic.lock();
                    try {
                        // A lastUpdate that differs from the value this fragment recorded triggers
                        // a rebuild. The new value is then saved for the next run.
                        if (fragment.lastUpdate != topic.getLastUpdate() || fragment.newsCount == 0) {
                            fragment.adapter = fragment.createAdapter(fragment.getActivity(), topic);
                            fragment.lastUpdate = topic.getLastUpdate();
                        }
                    } finally {
                        topic.unlock();
                    }
                }
            }

            // newsCount ends as the topic's sorted feed count, which the UI step then reads.
            if (topic != null)
                fragment.newsCount = topic.getSortedFeeds().size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after an exception too, so the minimum wait applies even when loading fails.
        pauseForMinimum(startTimestamp, System.currentTimeMillis());
        try {
            // The fragment's activity may be gone by now. A failure while posting the update is
            // caught and printed.
            fragment.getActivity().runOnUiThread(new UpdateListAdapterRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

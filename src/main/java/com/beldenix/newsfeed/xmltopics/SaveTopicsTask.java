/*
 * Runs XmlTopics.saveTopics away from the calling thread and discards its result, so a failed save
 * is only logged.
 */
package com.beldenix.newsfeed.xmltopics;

import android.os.AsyncTask;

class SaveTopicsTask extends AsyncTask<Void, Void, Void>
{
    final XmlTopics topics;

    SaveTopicsTask(XmlTopics xmlTopics)
    {
        topics = xmlTopics;
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        topics.saveTopics();
        return null;
    }
}

/*
 * Gathers one hit's "&"-keyed parameters, dropping nulls; factories set the hit type, campaign
 * URLs add utm_ fields, and build() returns a copy.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics v3: builds the parameter map of one hit. */
public class MapBuilder {
    private final Map<String, String> map = new HashMap<String, String>();

    private MapBuilder set(String key, String value) {
        if (value != null)
            map.put(key, value);
        return this;
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
                .set("&ev", value == null ? null : value.toString());
    }

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    /** Takes the utm_ parameters of a campaign URL's query. */
    public MapBuilder setCampaignParamsFromUrl(String url) {
        String[][] names = {{"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"}, {"utm_term", "&ck"}, {"utm_content", "&cc"}};
        int query = url.indexOf('?');
        for (String pair : url.substring(query + 1).split("&"))
            for (String[] name : names)
                if (pair.startsWith(name[0] + "="))
                    set(name[1], pair.substring(name[0].length() + 1));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}

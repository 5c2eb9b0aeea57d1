package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics v3: turns a hit's "&"-named parameters into their wire names. */
class HitParameters {
    static Map<String, String> toWireNames(Map<String, String> hit) {
        Map<String, String> wire = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : hit.entrySet())
            if (entry.getKey().startsWith("&") && entry.getValue() != null)
                wire.put(entry.getKey().substring(1), entry.getValue());
        return wire;
    }
}

/*
 * Reads a page's Open Graph meta tags into title, description, source name and image URL, each
 * trimmed. The constructor first sets all four to empty, and each parse method overwrites its
 * field only when it finds the tag. Title and source have fallbacks: the title uses the page's
 * <title>, and a blank site name uses the page's host.
 */
package com.beldenix.newsfeed.articleextractor;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Metadata {

    private String title;
    private String imageUrl;
    private String description;
    private String source;

    public Metadata(Document doc) {
        title = "";
        imageUrl = "";
        description = "";
        source = "";

        parseTitle(doc);
        parseDescription(doc);
        parseSource(doc);
        parseImage(doc);
    }

    private void parseImage(Document doc) {
        // Only the first og:image tag is used. A tag without content gives an empty URL, because
        // jsoup's attr returns an empty string for a missing attribute.
        Element el = doc.select("meta[property=og:image]").first();
        if (el != null)
            imageUrl = el.attr("content").trim();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    private void parseSource(Document doc) {
        Element el = doc.select("meta[property=og:site_name]").first();
        // The host fallback applies only when og:site_name exists but is blank. Without the tag at
        // all, the source stays empty.
        if (el != null) {
            source = el.attr("content").trim();
            if (source.length() == 0) {
                source = extractHost(doc.baseUri());
            }
        }
    }

    public String getSource() {
        return source;
    }

    private String extractHost(String urlString) {
        String host = "";

        try {
            URI uri = new URI(urlString);
            // getHost returns null for a URI with no host, such as a relative one, and
            // defaultString turns that null into an empty string.
            host = StringUtils.defaultString(uri.getHost());
            if (host.startsWith("www."))
                host = host.substring(4);
        } catch (URISyntaxException e) {
            // A malformed URI leaves the host empty, so the source stays empty too.
            e.printStackTrace();
        }

        return host;
    }

    private void parseDescription(Document doc) {
        Element el = doc.select("meta[property=og:description]").first();
        if (el != null)
            description = el.attr("content").trim();
    }

    public String getDescription() {
        return description;
    }

    private void parseTitle(Document doc) {
        Element el = doc.select("meta[property=og:title]").first();

        // An empty or missing og:title falls back to the page's <title> element, or "" without one.
        if (el != null) {
            title = el.attr("content").trim();
            if (title.length() == 0)
                title = doc.title();
        } else {
            title = doc.title();
        }
    }

    public String getTitle() {
        return title;
    }

}

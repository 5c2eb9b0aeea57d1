/*
 * Tests register bodies by path, point the app at url(path), and can later drop a path or attach a
 * Last-Modified date. handle answers every request from concurrent maps on a cached thread pool;
 * the maps are concurrent because server threads read them while the test thread writes. Static
 * helpers build the bodies: solid-colour PNGs, RSS and Atom feeds, article pages, and
 * minute-rounded times in the past.
 */
package com.beldenix.newsfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/** An HTTP server on 127.0.0.1 for the tests' feeds, pages, images and notifications. */
public final class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> types = new ConcurrentHashMap<String, String>();
    private final Map<String, String> lastModified = new ConcurrentHashMap<String, String>();

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and url reads the actual port back. Backlog 0
        // selects the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The single "/" context receives every path; handle looks up the exact path and ignores
        // any query.
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public LocalServer serve(String path, String type, String body) {
        return serve(path, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public LocalServer serve(String path, String type, byte[] body) {
        bodies.put(path, body);
        types.put(path, type);
        return this;
    }

    /**
     * Only the body is dropped. The type and Last-Modified entries stay, so a later request gets
     * 404 but still carries the Last-Modified header.
     */
    public void remove(String path) {
        bodies.remove(path);
    }

    /** Sends a Last-Modified header for path, so the app can tell whether it changed. */
    public void lastModified(String path, Date date) {
        // HTTP dates use GMT and English day and month names, whatever the machine's locale and
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        lastModified.put(path, format.format(date));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = bodies.get(path);
        // The header is added before the 404 check, so it goes out on both kinds of answer.
        if (lastModified.containsKey(path))
            exchange.getResponseHeaders().add("Last-Modified", lastModified.get(path));
        if (body == null) {
            // A length of -1 means the response has no body at all.
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().add("Content-Type", types.get(path));
            // The exact length is sent, so the body goes out with a Content-Length header rather
            // than chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        // close ends the exchange on the 404 path too, where no body stream was opened.
        exchange.close();
    }

    @Override
    public void close() {
        // stop(0) returns without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * Fills a width × height image with one colour, given as 0xRRGGBB, and returns it encoded as
     * PNG bytes for use as an image body.
     */
    public static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An RSS date hours ago, whole minutes, in this machine's zone, as the app reads it. */
    public static String rssDate(int hoursAgo) {
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:00 'GMT'", Locale.ENGLISH).format(hoursAgo(hoursAgo));
    }

    public static String atomDate(int hoursAgo) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00'Z'", Locale.ENGLISH).format(hoursAgo(hoursAgo));
    }

    public static Date hoursAgo(int hours) {
        long minute = 60000L;
        // The hours are multiplied by a long, so large values cannot overflow int. Dividing by
        // 60000 and multiplying back drops seconds and milliseconds, so 12:34:56.789 becomes
        // 12:34:00.000, which matches the ":00" that rssDate and atomDate write.
        return new Date((System.currentTimeMillis() - hours * 3600000L) / minute * minute);
    }

    /** An RSS 2.0 feed; each item is {title, link, pubDate, description}. */
    public static String rss(String[]... items) {
        // Item fields go in unescaped, so a title containing & or < must already be escaped by the
        // caller.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Feed</title>");
        for (String[] item : items)
            xml.append("<item><title>").append(item[0]).append("</title><link>").append(item[1]).append("</link><pubDate>")
                    .append(item[2]).append("</pubDate><description>").append(item[3]).append("</description></item>");
        return xml.append("</channel></rss>").toString();
    }

    /** An Atom feed; each entry is {title, link, published, content}. */
    public static String atom(String[]... entries) {
        // The Atom namespace on feed is required. Each link goes into an href attribute, so a link
        // must not contain a double quote.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Feed</title>");
        for (String[] entry : entries)
            xml.append("<entry><title>").append(entry[0]).append("</title><link href=\"").append(entry[1]).append("\"/><published>")
                    .append(entry[2]).append("</published><content>").append(entry[3]).append("</content></entry>");
        return xml.append("</feed>").toString();
    }

    /** An article page whose text ArticleExtractor finds by the paragraph rule. */
    public static String article(String title, String... paragraphs) {
        // The paragraphs are wrapped in p elements inside a div with id story, and like the feeds,
        // the text is inserted unescaped.
        StringBuilder html = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><div id=\"story\">");
        for (String paragraph : paragraphs)
            html.append("<p>").append(paragraph).append("</p>");
        return html.append("</div></body></html>").toString();
    }
}

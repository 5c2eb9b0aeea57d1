/*
 * Feeds hand-written HTML through Jsoup into ArticleExtractor and Metadata and checks which source
 * of article text wins and how page metadata falls back. The extractor is tested in its order of
 * preference: JSON-LD articleBody first, then a known container whose text is long enough, then
 * the parent holding the most long paragraphs. Metadata is checked with Open Graph tags present
 * and with them absent.
 */
package com.beldenix.newsfeed.articleextractor;

import static org.junit.Assert.assertEquals;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleExtractorTest {

    /**
     * Each copy runs past one hundred characters, so a paragraph or container holding it counts as
     * long, while "Short one." below counts as short.
     */
    static final String LONG = "This paragraph is long enough to count as article text, since it runs well past one hundred characters in all.";

    @Test
    public void jsonLdArticleBodyComesFirst() {
        // The JSON-LD body and the itemprop container both hold text, and the container's text is
        // far longer. The expected result is still the short JSON-LD string, so the structured
        // data takes precedence.
        Document doc = Jsoup.parse("<html><head><script type=\"application/ld+json\">{\"articleBody\": \"From the data.\"}</script></head>"
                + "<body><div itemprop=\"articleBody\">" + LONG + LONG + "</div></body></html>");
        assertEquals("From the data.", new ArticleExtractor(doc).getArticle());
    }

    @Test
    public void knownSelectorWinsWhenItsTextIsLongEnough() {
        // The itemprop container holds only "short", so it is passed over for #articleContent.
        // That container's heading and text are expected joined by a blank line, and the long
        // paragraph in the third div is ignored.
        Document doc = Jsoup.parse("<html><body><div itemprop=\"articleBody\">short</div>"
                + "<div id=\"articleContent\"><h2>Head</h2>" + LONG + " " + LONG + "</div><div><p>" + LONG + "</p></div></body></html>");
        assertEquals("Head\n\n" + LONG + " " + LONG, new ArticleExtractor(doc).getArticle());
    }

    @Test
    public void paragraphRuleTakesTheParentWithMostLongParagraphsLessTheRelatedOnes() {
        // The second div wins with three long paragraphs against one. Its paragraph containing
        // "Related link:" is dropped, while "Short one." is kept because it sits in the chosen
        // parent.
        Document doc = Jsoup.parse("<html><body><div><p>" + LONG + "</p></div>"
                + "<div><p>" + LONG + "</p><p>Short one.</p><p>" + LONG + " Related link: more.</p><p>" + LONG + "</p></div></body></html>");
        assertEquals(LONG + "\n\nShort one.\n\n" + LONG, new ArticleExtractor(doc).getArticle());
    }

    @Test
    public void metadataFallsBackToTheTitleElementAndTheHost() {
        Document withOg = Jsoup.parse("<html><head><title>Page</title><meta property=\"og:title\" content=\" Og title \">"
                + "<meta property=\"og:image\" content=\"http://img.test/a.png\"><meta property=\"og:site_name\" content=\"\"></head></html>",
                "http://www.paper.test/story");
        Metadata meta = new Metadata(withOg);
        assertEquals("Og title", meta.getTitle());
        assertEquals("http://img.test/a.png", meta.getImageUrl());
        assertEquals("paper.test", meta.getSource());

        // With no Open Graph tags, the title comes from the trimmed title element, and every other
        // field is an empty string rather than null; the source stays empty even though a base URI
        // is given.
        Metadata plain = new Metadata(Jsoup.parse("<html><head><title> Page </title></head></html>", "http://paper.test/"));
        assertEquals("Page", plain.getTitle());
        assertEquals("", plain.getSource());
        assertEquals("", plain.getImageUrl());
        assertEquals("", plain.getDescription());
        // With no title element at all, the title is an empty string.
        assertEquals("", new Metadata(Jsoup.parse("<html><body><p>No title</p></body></html>", "http://paper.test/")).getTitle());
    }
}

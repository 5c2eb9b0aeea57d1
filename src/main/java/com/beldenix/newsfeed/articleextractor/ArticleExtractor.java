/*
 * Pulls the main article text out of a parsed HTML page, trying three ways in turn. First it reads
 * articleBody from a JSON-LD script. Failing that, it looks for an element matching one of the
 * article-body selectors whose text is longer than minTextLength. Failing that, it picks the
 * parent element holding the most paragraphs of at least minParagraphLength characters. The chosen
 * schema and element are kept in fields. getArticle turns them into plain text through
 * HtmlToPlainText and then strips stray characters from both ends.
 */
package com.beldenix.newsfeed.articleextractor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public class ArticleExtractor {

    private String article;
    private int minParagraphLength = 100;
    private int minTextLength = 200;
    private SCHEMAS schema = SCHEMAS.CUSTOM;
    /**
     * Tried in this order, and the first match with enough text wins, so earlier selectors take
     * priority.
     */
    private String[] selectors = {"[itemprop=articleBody]", "[property=articleBody]", "#articleContent"};
    private String jsonKey = "articleBody";
    private Element articleElement = null;
    /**
     * This is one string of three characters. StringUtils.strip removes any mix of asterisks,
     * newlines and spaces from both ends, not this string as a whole.
     */
    private String[] stripChars = {"*\n "};

    enum SCHEMAS {
        CUSTOM,
        JSON,
        HTML
    }

    public ArticleExtractor(Document doc) {
        this.article = "";

        // Each try returns true only when it has set the schema, so each later way runs only if
        // the earlier ones fail.
        if (!tryJsonSchema(doc)) {
            if (!tryHtmlSchema(doc)) {
                extractCustomArticle(doc);
            }
        }
    }

    private boolean tryJsonSchema(Document doc) {
        // Only the first JSON-LD script is read. If it isn't a single JSON object or has no
        // articleBody, a JSONException is caught and the method returns false.
        Element el = doc.select("script[type=application/ld+json]").first();
        if (el != null) {
            try {
                JSONObject json = new JSONObject(el.data());
                article = json.getString(jsonKey);
                schema = SCHEMAS.JSON;
                Log.w("debug", "SCHEMAS.JSON");

                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private boolean tryHtmlSchema(Document doc) {
        boolean res = false;
        for (int i = 0; i < selectors.length; i++) {
            articleElement = doc.select(selectors[i]).first();
            if (articleElement != null) {
                // The test is strictly longer than: text of exactly 200 characters doesn't
                // qualify, and the next selector is tried.
                if (articleElement.text().length() > minTextLength) {
                    schema = SCHEMAS.HTML;
                    Log.w("debug", "SCHEMAS.HTML");
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    // Picks the parent element holding the most long paragraphs
    private void extractCustomArticle(Document doc) {
        // These two lists run in parallel: each distinct parent appears once in parentElements,
        // and its count of long paragraphs sits at the same index in parentElementsLength.
        Elements parentElements = new Elements();
        List<Integer> parentElementsLength = new ArrayList<>();

        Elements pTags = doc.select("p");
        if (pTags != null && pTags.size() != 0) {
            for (Element pTag : pTags) {
                if (pTag.text().length() < minParagraphLength)
                    continue;
                if (!parentElements.contains(pTag.parent())) {
                    parentElements.add(pTag.parent());
                    parentElementsLength.add(1);
                } else {
                    int index = parentElements.indexOf(pTag.parent());
                    parentElementsLength.set(index, parentElementsLength.get(index) + 1);
                }
            }

            if (parentElements != null && parentElements.size() != 0) {
                articleElement = parentElements.get(0);
                // longestIndex holds the highest paragraph count seen so far. Because the test
                // uses a strict <, the first parent wins a tie, so counts of 3, 5, 5 pick index 1.
                int longestIndex = 0;
                for (int i = 0; i < parentElementsLength.size(); i++) {
                    if (longestIndex < parentElementsLength.get(i)) {
                        longestIndex = parentElementsLength.get(i);
                        articleElement = parentElements.get(i);
                    }
                }
            }
        }

        Log.w("debug", "SCHEMAS.CUSTOM");
    }

    public String getArticle() {
        HtmlToPlainText st = new HtmlToPlainText();

        if (articleElement != null) {
            if (schema == SCHEMAS.CUSTOM) {
                // Keeps only direct <p> children and drops those containing "related link",
                // "comments" or "photo by". jsoup's :contains ignores case when matching.
                Elements pTags = articleElement.select(" > p").not("p:contains(related link),p:contains(comments),p:contains(photo by)");
                // The loop runs backwards, so removing an entry doesn't shift the entries still to
                // be checked.
                for (int i = pTags.size() - 1; i >= 0; i--) {
                    if (pTags.get(i).text().trim().length() == 0)
                        pTags.remove(i);
                }
                // The kept paragraphs go into a fresh div, so the text conversion sees only them
                // and none of the parent's other content.
                Element elem = new Element(Tag.valueOf("div"), "");
                elem.append(pTags.toString());
                article = st.getPlainText(elem).trim();
            } else if (schema == SCHEMAS.HTML) {
                article = st.getPlainText(articleElement).trim();
            } else if (schema == SCHEMAS.JSON) {
                // article was already read from the JSON data
            }
        }

        // Runs for every schema, and also when no element was found, in which case the article
        // stays empty.
        for (int i = 0; i < stripChars.length; i++) {
            article = StringUtils.strip(article, stripChars[i]);
        }
        article = article.trim();

        return article;
    }
}

/*
 * Converts an element's subtree to plain text by walking every node with a PlainTextVisitor and
 * returning the text it collected.
 */
package com.beldenix.newsfeed.articleextractor;

import org.jsoup.nodes.Element;
import org.jsoup.select.NodeTraversor;

public class HtmlToPlainText {
    public String getPlainText(Element element) {
        PlainTextVisitor formatter = new PlainTextVisitor(this);
        NodeTraversor traversor = new NodeTraversor(formatter);
        traversor.traverse(element);
        return formatter.toString();
    }
}

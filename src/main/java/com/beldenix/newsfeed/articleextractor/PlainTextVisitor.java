/*
 * Builds plain text during a jsoup node walk. head adds text nodes, plus a bullet line before each
 * list item. tail adds a line break after <br>, and a blank line after paragraphs and h1 to h5
 * headings. All output goes into one builder, which toString returns.
 */
package com.beldenix.newsfeed.articleextractor;

import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

class PlainTextVisitor implements NodeVisitor {

    final HtmlToPlainText stripper;
    private StringBuilder accum;

    PlainTextVisitor(HtmlToPlainText stripper) {
        this.stripper = stripper;
        accum = new StringBuilder();
    }

    @Override
    public void head(Node node, int depth) {
        String name = node.nodeName();
        // TextNode.text() returns normalised text, so runs of whitespace inside one node come out
        // as single spaces.
        if (node instanceof TextNode)
            appendText(((TextNode) node).text());
        else if (name.equals("li"))
            appendText("\n * ");
    }

    @Override
    public void tail(Node node, int depth) {
        String name = node.nodeName();
        // Handled in tail, after an element's children, so the blank line comes after a
        // paragraph's own text.
        if (name.equals("br"))
            appendText("\n");
        else if (StringUtil.in(name, "p", "h1", "h2", "h3", "h4", "h5"))
            appendText("\n\n");
    }

    // Skips a single space at the start or after whitespace
    private void appendText(String text) {
        // Only a node that is exactly one space is dropped, for example a gap between two
        // paragraphs right after "\n\n". Longer text that starts with a space is kept whole.
        if (text.equals(" ") &&
                (accum.length() == 0 || StringUtil.in(accum.substring(accum.length() - 1), " ", "\n")))
            return;

        accum.append(text);
    }

    @Override
    public String toString() {
        return accum.toString();
    }
}

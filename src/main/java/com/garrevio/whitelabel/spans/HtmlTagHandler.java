package com.garrevio.whitelabel.spans;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Handles the tags of server texts that Html.fromHtml leaves out: line breaks written with an
 * escaped slash ("&lt;br\/&gt;", as JSON escapes them) and bulleted lists (ul/li).
 */
public final class HtmlTagHandler implements Html.TagHandler {

    public static final HtmlTagHandler tagHandler = new HtmlTagHandler();

    private HtmlTagHandler() {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase(java.util.Locale.ROOT);
        if (name.startsWith("br")) {
            // Only the opening half adds the break, so "<br\/>" gives one line break.
            if (opening) {
                output.append('\n');
            }
        } else if (name.equals("ul")) {
            startNewLine(output);
        } else if (name.equals("li")) {
            if (opening) {
                startNewLine(output);
                output.append("\u2022 ");
            } else {
                startNewLine(output);
            }
        }
    }

    private static void startNewLine(Editable output) {
        int length = output.length();
        if (length > 0 && output.charAt(length - 1) != '\n') {
            output.append('\n');
        }
    }
}

/*
 * Holds a help question and answer as HTML source and converts each to styled text on first
 * request, caching the result so later calls reuse it.
 */
package com.elvivik.socsav.model;

import android.text.Html;

import org.apache.commons.lang3.StringUtils;

public class HelpQuestion {

    String q;

    String a;

    String[] aLines;

    private CharSequence cachedQuestion;

    private CharSequence cachedAnswer;

    public CharSequence getQuestion() {
        if (cachedQuestion == null) {
            cachedQuestion = Html.fromHtml(q);
        }
        return cachedQuestion;
    }

    public CharSequence getAnswer() {
        if (cachedAnswer == null) {
            final String html;
            // Answer lines take precedence over a; e.g. {"x","y"} is joined to "x<br />y" before
            // parsing.
            if (aLines != null && aLines.length > 0) {
                html = StringUtils.join(aLines, "<br />");
            } else {
                html = a;
            }
            cachedAnswer = Html.fromHtml(html);
        }
        return cachedAnswer;
    }
}

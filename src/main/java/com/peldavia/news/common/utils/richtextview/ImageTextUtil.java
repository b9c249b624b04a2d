/*
 * Renders HTML into a TextView, then swaps each image span for one whose drawable loads
 * asynchronously through a fresh GlideImageGetter. setHtmlText parses without an image getter and
 * enables link clicks via LinkMovementMethod. It rebuilds the text in a builder so links and
 * styles survive. setRichText simply forwards to it.
 */
package com.peldavia.news.common.utils.richtextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ImageTextUtil {

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            // Span offsets are read from the original spannable, which stays unchanged while the
            // builder is edited, so offsets remain valid across replacements.
            int end = text.length();
            Spannable spannable = (Spannable) textView.getText();
            ImageSpan[] imageSpans = spannable.getSpans(0, end, ImageSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Image spans are replaced below. Other spans such as links and styles are kept.
            for (ImageSpan span : imageSpans) {
                Drawable drawable = getImageDrawable(span.getSource(), textView);
                // A null drawable, as for an empty source, leaves the span produced by
                // Html.fromHtml in place.
                if (drawable == null) {
                    continue;
                }
                spannableStringBuilder.removeSpan(span);
                ImageSpan imageSpan = new ImageSpan(
                        drawable,
                        span.getSource());
                spannableStringBuilder.setSpan(
                        imageSpan,
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            textView.setText(spannableStringBuilder);
        }
    }

    public static Drawable getImageDrawable(String source, TextView textView) {
        // Each call builds a new getter, so every image gets its own target collections, and the
        // view's tag ends up holding the last getter.
        GlideImageGetter imageGetter = new GlideImageGetter(textView.getContext(), textView);
        return imageGetter.getDrawable(source);
    }

    public static void setRichText(TextView textView, String html) {
        setHtmlText(textView, html);
    }
}

package com.peldavia.news.common.utils.richtextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ImageTextUtil {

    /**
     * Parses the HTML, then rebuilds the text so that each image span is backed by a Glide-loaded
     * placeholder at the same range.
     */
    public static void setHtmlText(TextView textView, String html) {
        // Parsed without an image getter. The resulting image spans only provide their source and
        // position.
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) textView.getText();
            ImageSpan[] imageSpans = spannable.getSpans(0, end, ImageSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Every span is removed here. Only the image spans are added back below.
            spannableStringBuilder.clearSpans();
            for (ImageSpan span : imageSpans) {
                ImageSpan imageSpan = new ImageSpan(
                        getImageDrawable(span.getSource(), textView),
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
        // Creates a new getter for each image. Each one re-tags the view, so the tag holds the
        // getter created last.
        GlideImageGetter imageGetter = new GlideImageGetter(textView.getContext(), textView);
        return imageGetter.getDrawable(source);
    }

    public static void setRichText(TextView textView, String html) {
        setHtmlText(textView, html);
    }
}

/*
 * Converts between the editor's spans and HTML on top of android.text.Html. On reading, fromHtml
 * passes a Handler that takes over the XMLReader's ContentHandler at the first handleTag call and
 * forwards every SAX event to the framework's converter. Along the way it renames ol to ul and
 * then swaps in ListSpans and AbsoluteSizeSpans. On writing, toHtml copies the styling spans onto
 * a fresh builder in a fixed order and lets the framework write the HTML. It then regroups the
 * list items into ol or ul blocks using each paragraph's ListSpan and repairs the font-size
 * attributes.
 */
package com.lannetix.are.inner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.NoCopySpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;

import com.lannetix.are.spans.ListSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The editor's HTML: android.text.Html, plus numbered lists (ol) and font sizes both ways.
 */
public final class Html {
    /**
     * Group 1 is whatever the framework put between "font-size:" and its misplaced px";> ending.
     */
    private static final Pattern SIZE_OUT = Pattern.compile("font-size:([^\"]*)px\";>");
    /**
     * Reads ASCII digits from a span's style attribute, so "font-size: 18px" gives 18.
     */
    private static final Pattern SIZE_IN = Pattern.compile("font-size:\\s*(\\d+)px");
    /**
     * Side in pixels of the grey square that stands in for a file that cannot be decoded.
     */
    private static final int PLACEHOLDER_SIZE = 100;

    private Html() {
    }

    public static Spanned fromHtml(String source) {
        return fromHtml(source, android.text.Html.FROM_HTML_MODE_COMPACT);
    }

    public static Spanned fromHtml(String source, int flags) {
        // A maxWidth of 0 turns scaling off, so images keep their decoded size.
        return fromHtml(source, flags, src -> image(src, 0));
    }

    public static Spanned fromHtml(String source, int flags, android.text.Html.ImageGetter imageGetter) {
        // The result is cast to a builder so that the trailing break can be deleted in place.
        SpannableStringBuilder text = (SpannableStringBuilder) android.text.Html.fromHtml(source, flags,
                imageGetter, new Handler());
        // The last paragraph's closing tag adds a line break that the text did not have.
        int length = text.length();
        // "<p>a</p>" converts to "a\n" and comes back as "a"; only one break is removed.
        if (length > 0 && text.charAt(length - 1) == '\n') {
            text.delete(length - 1, length);
        }
        return text;
    }

    public static String toHtml(Spanned text) {
        // The copy starts from plain characters, so only the spans chosen below reach the output.
        SpannableStringBuilder copy = new SpannableStringBuilder(text.toString());
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        // Tags on the same characters come out in the order their spans were set, so set them in a
        // fixed order: html loaded and written again stays the same.
        Arrays.sort(spans, (a, b) -> key(a).compareTo(key(b)));
        // Sorting is by key(); Arrays.sort on objects is stable, so spans with equal keys keep
        // their getSpans order.
        for (Object span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            // This skips empty spans, IME composing spans, NoCopySpans and anything that is not a
            // styling span, so none of them reach the writer.
            if (start < end && (flags & Spanned.SPAN_COMPOSING) == 0 && !(span instanceof NoCopySpan)
                    && (span instanceof CharacterStyle || span instanceof ParagraphStyle)) {
                copy.setSpan(span, start, end, flags);
            }
        }
        // Each paragraph is written on its own line, which lets the split below take one line per
        // paragraph or list item.
        String html = android.text.Html.toHtml(copy, android.text.Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);

        // The framework writes every list item inside <ul>; numbered ones go inside <ol>.
        ArrayDeque<Boolean> numbered = new ArrayDeque<>();
        // One entry is added per paragraph that carries a paragraph-flagged BulletSpan, in text
        // order, matching the order of the <li> lines written above; for "a\nb" with numbered
        // ListSpans this gives [true, true]. The bound i <= length also covers a last paragraph
        // that has no break.
        for (int i = 0, next; i <= copy.length(); i = next + 1) {
            next = TextUtils.indexOf(copy, '\n', i);
            if (next < 0) {
                next = copy.length();
            }
            // An empty paragraph, or the position just past a final break, has no characters to
            // hold a span.
            if (next == i) {
                continue;
            }
            for (BulletSpan span : copy.getSpans(i, next, BulletSpan.class)) {
                if ((copy.getSpanFlags(span) & Spanned.SPAN_PARAGRAPH) == Spanned.SPAN_PARAGRAPH) {
                    // A plain BulletSpan that is not a ListSpan counts as unnumbered.
                    numbered.add(span instanceof ListSpan && ((ListSpan) span).numbered);
                    break;
                }
            }
        }
        StringBuilder out = new StringBuilder();
        String open = null;
        // The framework's <ul> lines are dropped and each run of same-kind <li> lines is wrapped
        // in a single block; numbered li, numbered li, <p>x</p> becomes <ol>, li, li, </ol>,
        // <p>x</p>.
        for (String line : html.split("\n")) {
            if (line.startsWith("<ul") || line.equals("</ul>")) {
                continue;
            }
            // Each <li> line takes the next queued entry, so the n-th item pairs with the n-th
            // listed paragraph.
            String list = line.startsWith("<li") ? (numbered.poll() ? "ol" : "ul") : null;
            if (open != null && !open.equals(list)) {
                out.append("</").append(open).append(">\n");
            }
            if (list != null && !list.equals(open)) {
                out.append('<').append(list).append(">\n");
            }
            open = list;
            out.append(line).append('\n');
        }
        // Closes a block that is still open when the list runs to the end of the text.
        if (open != null) {
            out.append("</").append(open).append(">\n");
        }

        // The framework writes style="font-size:16px";> (quote misplaced, digits of the locale).
        Matcher matcher = SIZE_OUT.matcher(out);
        StringBuffer fixed = new StringBuffer();
        while (matcher.find()) {
            // font-size:16px";> becomes font-size:16px;">, and parseInt also turns non-ASCII
            // locale digits into ASCII ones.
            matcher.appendReplacement(fixed, "font-size:" + Integer.parseInt(matcher.group(1)) + "px;\">");
        }
        matcher.appendTail(fixed);
        return fixed.toString();
    }

    /**
     * Decodes a local file path; when decoding fails it returns a 100x100 grey square. Wider
     * images shrink to maxWidth and keep their aspect, so 2000x1000 with maxWidth 1000 becomes
     * 1000x500.
     */
    public static Drawable image(String source, int maxWidth) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        Drawable drawable = bitmap != null ? new BitmapDrawable(Resources.getSystem(), bitmap)
                : new ColorDrawable(Color.LTGRAY);
        int width = bitmap != null ? bitmap.getWidth() : PLACEHOLDER_SIZE;
        int height = bitmap != null ? bitmap.getHeight() : PLACEHOLDER_SIZE;
        if (maxWidth > 0 && width > maxWidth) {
            // Height is scaled first, while width still holds the original value.
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private static String key(Object span) {
        // StyleSpans also add their style number, so bold and italic get different keys and a
        // fixed order.
        return span.getClass().getName() + (span instanceof StyleSpan ? ((StyleSpan) span).getStyle() : "");
    }

    /**
     * Reads what android.text.Html skips: ol items become numbered ListSpans, ul items bullet
     * ListSpans, and span font sizes AbsoluteSizeSpans. On the first tag the framework hands over
     * (html), it puts itself between the parser and the framework's converter.
     */
    private static final class Handler implements android.text.Html.TagHandler, ContentHandler {
        /**
         * Stays null until the first handleTag call; after that this handler sees every SAX event
         * and handleTag does nothing more.
         */
        private ContentHandler converter;
        private Editable out;
        /**
         * Open list kinds, innermost on top, with true for ol.
         */
        private final ArrayDeque<Boolean> lists = new ArrayDeque<>();
        /**
         * Output offset where each open li begins.
         */
        private final ArrayDeque<Integer> items = new ArrayDeque<>();
        /**
         * One entry per open span: {start, size}, or an empty array when it has no size, so pops
         * stay paired with pushes.
         */
        private final ArrayDeque<int[]> sizes = new ArrayDeque<>();

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (converter == null) {
                converter = xmlReader.getContentHandler();
                out = output;
                xmlReader.setContentHandler(this);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            boolean ol = localName.equalsIgnoreCase("ol");
            if (ol || localName.equalsIgnoreCase("ul")) {
                lists.push(ol);
            }
            // ol reaches the converter as ul, so it is treated as a list and gets the bullets that
            // endElement later swaps for numbered ListSpans.
            converter.startElement(uri, ol ? "ul" : localName, ol ? "ul" : qName, atts);
            if (localName.equalsIgnoreCase("li")) {
                // The offset is taken after forwarding, so anything the converter appended at the
                // item's start comes before it.
                items.push(out.length());
            } else if (localName.equalsIgnoreCase("span")) {
                // A missing attribute becomes "null", which does not match.
                Matcher matcher = SIZE_IN.matcher(String.valueOf(atts.getValue("", "style")));
                sizes.push(matcher.find() ? new int[]{out.length(), Integer.parseInt(matcher.group(1))} : new int[0]);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            boolean ol = localName.equalsIgnoreCase("ol");
            // Forwarded first, so the converter has already set its BulletSpan for the item before
            // it is replaced.
            converter.endElement(uri, ol ? "ul" : localName, ol ? "ul" : qName);
            if (ol || localName.equalsIgnoreCase("ul")) {
                lists.poll();
            } else if (localName.equalsIgnoreCase("li") && !items.isEmpty()) {
                int start = items.pop();
                for (BulletSpan span : out.getSpans(start, out.length(), BulletSpan.class)) {
                    // Only a BulletSpan starting exactly at the item is replaced, keeping its
                    // range and flags; peek() is null outside any list, which makes an unnumbered
                    // ListSpan.
                    if (out.getSpanStart(span) == start && !(span instanceof ListSpan)) {
                        int end = out.getSpanEnd(span);
                        int flags = out.getSpanFlags(span);
                        out.removeSpan(span);
                        out.setSpan(new ListSpan(Boolean.TRUE.equals(lists.peek())), start, end, flags);
                    }
                }
            } else if (localName.equalsIgnoreCase("span") && !sizes.isEmpty()) {
                int[] size = sizes.pop();
                // A span with no text adds no size; the size is in dp, as the editor writes it.
                if (size.length == 2 && size[0] < out.length()) {
                    out.setSpan(new AbsoluteSizeSpan(size[1], true), size[0], out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        @Override
        public void setDocumentLocator(Locator locator) {
            converter.setDocumentLocator(locator);
        }

        @Override
        public void startDocument() throws SAXException {
            converter.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            converter.endDocument();
        }

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException {
            converter.startPrefixMapping(prefix, uri);
        }

        @Override
        public void endPrefixMapping(String prefix) throws SAXException {
            converter.endPrefixMapping(prefix);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            converter.characters(ch, start, length);
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            converter.ignorableWhitespace(ch, start, length);
        }

        @Override
        public void processingInstruction(String target, String data) throws SAXException {
            converter.processingInstruction(target, data);
        }

        @Override
        public void skippedEntity(String name) throws SAXException {
            converter.skippedEntity(name);
        }
    }
}

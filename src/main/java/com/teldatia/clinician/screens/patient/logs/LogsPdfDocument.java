package com.teldatia.clinician.screens.patient.logs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A printable document of text: bold headings and lines, wrapped to the width of A4 pages, in a
 * PDF of its own making (Helvetica, the text kept as it is, so that it can also be searched).
 * Characters that the PDF's standard encoding lacks print as "?".
 */
public class LogsPdfDocument {

    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 50;
    private static final int BODY_SIZE = 10;
    private static final int HEADING_SIZE = 12;
    private static final int LEADING = 15;
    /**
     * The most characters on a line of each size, for Helvetica's wider letters.
     */
    private static final int BODY_CHARS = 95;
    private static final int HEADING_CHARS = 78;

    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    private final ArrayList<StringBuilder> mPages = new ArrayList<>();
    private StringBuilder mPage;
    private int mY;

    /**
     * A heading in bold, with some room above it unless it starts a page.
     */
    public void heading(String text) {
        if (mPage != null && mY < PAGE_HEIGHT - MARGIN) {
            mY -= LEADING / 2;
        }
        write(text, true);
    }

    /**
     * Text in the body's size; each of its lines starts a new line.
     */
    public void line(String text) {
        write(text, false);
    }

    private void write(String text, boolean bold) {
        int width = bold ? HEADING_CHARS : BODY_CHARS;
        for (String paragraph : text.split("\n", -1)) {
            for (String line : wrap(paragraph, width)) {
                if (mPage == null || mY < MARGIN) {
                    newPage();
                }
                mPage.append(String.format(Locale.US, "BT /%s %d Tf %d %d Td (%s) Tj ET\n",
                        bold ? "F2" : "F1", bold ? HEADING_SIZE : BODY_SIZE, MARGIN, mY, escape(line)));
                mY -= LEADING;
            }
        }
    }

    private void newPage() {
        mPage = new StringBuilder();
        mPages.add(mPage);
        mY = PAGE_HEIGHT - MARGIN;
    }

    /**
     * The paragraph's lines of at most width characters, broken between words where it can.
     */
    private static ArrayList<String> wrap(String paragraph, int width) {
        ArrayList<String> lines = new ArrayList<>();
        String rest = paragraph;
        while (rest.length() > width) {
            int cut = rest.lastIndexOf(' ', width);
            if (cut <= 0) {
                cut = width;
            }
            lines.add(rest.substring(0, cut));
            rest = rest.substring(cut).trim();
        }
        lines.add(rest);
        return lines;
    }

    private static String escape(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') {
                sb.append('\\').append(c);
            } else if (c < 32 || c > 255) {
                sb.append('?');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The PDF: a catalog, the page tree, the two fonts, and each page with its content.
     */
    public byte[] toBytes() {
        if (mPages.isEmpty()) {
            newPage();
        }
        int pageCount = mPages.size();
        ArrayList<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageCount; i++) {
            kids.append(i == 0 ? "" : " ").append(5 + 2 * i).append(" 0 R");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pageCount; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT + "]"
                    + " /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>");
            String content = mPages.get(i).toString();
            objects.add("<< /Length " + content.getBytes(LATIN_1).length + " >>\nstream\n" + content + "endstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ArrayList<Integer> offsets = new ArrayList<>();
        append(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            append(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder trailer = new StringBuilder();
        trailer.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            trailer.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        trailer.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        append(out, trailer.toString());
        return out.toByteArray();
    }

    private static void append(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(LATIN_1);
        out.write(bytes, 0, bytes.length);
    }
}

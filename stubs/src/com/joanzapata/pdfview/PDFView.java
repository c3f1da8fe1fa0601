// Stand-in for the PDF renderer library's PDFView (a renderer, not rebuilt here): shows a plain placeholder with the page count.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the document in the file: its page count (the largest /Count of its page tree).
     */
    public void load(File file) throws IOException {
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!content.startsWith("%PDF-")) {
            throw new IOException("not a PDF: " + file);
        }
        int pages = 0;
        Matcher count = Pattern.compile("/Count\\s+(\\d+)").matcher(content);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        setText("PDF document\n" + pages + (pages == 1 ? " page" : " pages"));
    }
}

/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView of barteksc AndroidPdfViewer, which needs
 * the native pdfium renderer (built for Android only; stubs/README). Only the members the app
 * calls: fromAsset(String) and Configurator.load(). Nothing is rendered: load() reads the
 * asset, counts its pages and shows the file name with the page count as text.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A PDF document view; here a text line naming the document and its number of pages.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d{1,6})|/Count\\s+(\\d{1,6})[^>]*?/Type\\s*/Pages\\b");

    private final TextView textView;
    private int pageCount = 0;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(textView, lp);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(String assetName) {
        byte[] bytes;
        try {
            bytes = readAsset(assetName);
        } catch (IOException e) {
            pageCount = 0;
            textView.setText("无法打开 " + assetName);
            return;
        }
        pageCount = countPages(new String(bytes, StandardCharsets.ISO_8859_1));
        textView.setText(assetName + "\n共 " + pageCount + " 页");
    }

    private byte[] readAsset(String assetName) throws IOException {
        InputStream in = getContext().getAssets().open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The page tree root's /Count if one is readable, else the number of /Type /Page objects.
     */
    private static int countPages(String pdf) {
        int max = 0;
        Matcher count = COUNT.matcher(pdf);
        while (count.find()) {
            String value = count.group(1) != null ? count.group(1) : count.group(2);
            max = Math.max(max, Integer.parseInt(value));
        }
        if (max > 0) {
            return max;
        }
        int pages = 0;
        Matcher page = PAGE.matcher(pdf);
        while (page.find()) {
            pages++;
        }
        return pages;
    }

    /**
     * Collects the settings of one document to show; load() shows it.
     */
    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public void load() {
            PDFView.this.load(assetName);
        }
    }
}

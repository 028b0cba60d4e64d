/*
 * Builds two stacked scroll pages in one frame: the constructor reads a JSON array from a resource
 * and adds one tappable title-and-author row per entry, with the text page hidden. A tap runs
 * open(), which fills the shared text view, scrolls to the top and swaps visibility. While the
 * text page shows, dispatchKeyEvent consumes both back-key down and up and swaps back on release.
 */
package com.iBookStar.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the novel SDK's book page (com.iBookStar): there is no novel content service here, so
 * the page lists the books of books.json beside this file (title, author); a tap opens the book's
 * text and the back key returns to the list.
 */
public class NovelView extends FrameLayout {
    private final ScrollView mListPage;
    private final ScrollView mBookPage;
    private final TextView mBookText;

    public NovelView(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (JsonElement e : loadBooks()) {
            JsonObject book = e.getAsJsonObject();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.addView(text(context, book.get("title").getAsString(), 17, Color.rgb(0x33, 0x33, 0x33), true));
            row.addView(text(context, book.get("author").getAsString(), 13, Color.rgb(0x99, 0x99, 0x99), false));
            row.setOnClickListener(v -> open(book));
            list.addView(row);
        }
        mListPage = new ScrollView(context);
        mListPage.addView(list);
        addView(mListPage);

        mBookText = text(context, "", 16, Color.rgb(0x33, 0x33, 0x33), false);
        mBookText.setPadding(pad, pad, pad, pad);
        mBookText.setLineSpacing(0, 1.4f);
        mBookPage = new ScrollView(context);
        mBookPage.addView(mBookText);
        mBookPage.setVisibility(GONE);
        addView(mBookPage);
        setFocusableInTouchMode(true);
    }

    private static TextView text(Context context, String text, int sp, int color, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    private static JsonArray loadBooks() {
        return new JsonParser().parse(new InputStreamReader(NovelView.class.getResourceAsStream("books.json"),
                StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private void open(JsonObject book) {
        mBookText.setText(book.get("title").getAsString() + "\n" + book.get("author").getAsString()
                + "\n\n" + book.get("text").getAsString());
        mBookPage.scrollTo(0, 0);
        mListPage.setVisibility(GONE);
        mBookPage.setVisibility(VISIBLE);
        requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mBookPage.getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mBookPage.setVisibility(GONE);
                mListPage.setVisibility(VISIBLE);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

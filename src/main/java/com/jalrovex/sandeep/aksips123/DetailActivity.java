/*
 * Subclasses fix a title and an ordered list of intent extra keys in their constructors, and
 * onCreate renders them as a single padded TextView that is the whole content.
 */
package com.jalrovex.sandeep.aksips123;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// A screen that shows, under its title, the extras it was started with.
public abstract class DetailActivity extends Activity {

    private final String title;
    private final String[] keys;

    DetailActivity(String title, String... keys) {
        this.title = title;
        this.keys = keys;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            // A newline goes before every entry but the first, and a missing extra shows as "key :
            // null". For example, Feesid=45 and SubmitDate give "Feesid : 45", a newline, then the
            // SubmitDate entry.
            text.append(text.length() > 0 ? "\n" : "").append(key).append(" : ").append(getIntent().getStringExtra(key));
        }
        TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(text);
        setContentView(textView);
    }
}

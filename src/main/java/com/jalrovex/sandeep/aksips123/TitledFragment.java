/*
 * Base for plain fragment screens. Each subclass passes a title, and onCreateView both applies it
 * to the host activity and returns a padded TextView showing that same title.
 */
package com.jalrovex.sandeep.aksips123;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// A plain screen in fragment_container that sets the activity's title, as Notification does.
public abstract class TitledFragment extends Fragment {

    private final String title;

    TitledFragment(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs each time the view is created, so returning from the back stack sets the title
        // again.
        getActivity().setTitle(title);
        TextView textView = new TextView(getActivity());
        textView.setPadding(24, 24, 24, 24);
        textView.setText(title);
        return textView;
    }
}

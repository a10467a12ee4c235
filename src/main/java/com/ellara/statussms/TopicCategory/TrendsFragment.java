/*
 * Shows the trend_tags string array as a plain list. A tap opens WebPageActivity for that tag,
 * passing the tag as both title and page, together with the tag_url and parse_key strings and a
 * tag_type of 1.
 */
package com.ellara.statussms.TopicCategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Instagram.WebPageActivity;

/**
 * Lists the trending tags; a tap opens that tag's page in the page viewer.
 */
public class TrendsFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.trend_tags)));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter holds the array's strings, so the item at the tapped position is the tag
        // text itself.
        String tag = (String) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), WebPageActivity.class);
        intent.putExtra("title", tag);
        // Passed as it stands; how the number and the two strings are used is decided in
        // WebPageActivity.
        intent.putExtra("tag_type", 1);
        intent.putExtra("tag_url", getString(R.string.tag_url));
        intent.putExtra("page", tag);
        intent.putExtra("parse_key", getString(R.string.parse_key));
        startActivity(intent);
    }
}

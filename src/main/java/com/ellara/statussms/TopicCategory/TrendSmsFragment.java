/*
 * Builds a plain list of the eighteen SMS category names, looked up through CategoryLabels for
 * numbers 1 to 18. A tap opens CategoryActivity with the category number as smscategory and the
 * shown label as name, the two extras CategoryActivity reads.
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

import com.ellara.statussms.Activities.CategoryActivity;

import app.common.CategoryLabels;

import java.util.ArrayList;

/**
 * Lists the SMS categories 1 to 18; a tap opens that category's messages.
 */
public class TrendSmsFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        // A row's index is its category number minus one, which onItemClick relies on: row 0 is
        // category 1.
        for (int category = 1; category <= 18; category++) {
            names.add(getString(CategoryLabels.getCategoryLabelRes(category)));
        }
        // The bare ListView is the fragment's whole view, so inflater and container go unused.
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        // Example: tapping the second row, position 1, opens category 2.
        intent.putExtra("smscategory", position + 1);
        intent.putExtra("name", (String) parent.getItemAtPosition(position));
        startActivity(intent);
    }
}

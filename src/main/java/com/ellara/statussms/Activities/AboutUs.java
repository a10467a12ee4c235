/*
 * Shows the about screen under a toolbar titled with the app name, and any options menu item, the
 * toolbar's up arrow included, closes it.
 */
package com.ellara.statussms.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ellara.newbehpanamohabate.R;

/**
 * Shows the app's name and a short text about it.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so the up arrow and any other menu item all finish the activity
        // instead of navigating to a parent.
        finish();
        return true;
    }
}

/*
 * Sets up a static screen from activity_contact_us with an up arrow, which BaseActivity turns into
 * finish, and the contact_us_title text in toolbar_title.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenrenix.R;

/**
 * 联系我们: a static page with the customer-service contact.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title is set before setSupportActionBar, so the action bar keeps it instead of
        // showing the activity label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.contact_us_title));
    }
}

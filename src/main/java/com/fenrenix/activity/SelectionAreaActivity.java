package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.adapter.AdapterHelper;

/**
 * 目的地区域: the destination areas of the listening model as a grid; tapping an area toggles
 * its selection. The choice is not sent anywhere, since the model request carries no area.
 */
public class SelectionAreaActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_area);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.selection_area_title));

        GridView gvArea = (GridView) findViewById(R.id.gv_area);
        gvArea.setAdapter(AdapterHelper.getSelectionAreaAdapter(this, getResources().getStringArray(R.array.selection_area)));
    }
}

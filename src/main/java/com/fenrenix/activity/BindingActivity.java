/*
 * Shows a fixed screen with the toolbar titled from binding_title and a done button. The up arrow,
 * via BaseActivity, and btn_binding_done both just finish the activity, returning to whatever
 * started it.
 */
package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenrenix.R;

/**
 * 绑定成功: shown after a bank card has been added; "完成" closes it.
 */
public class BindingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // Views are found with findViewById instead of ButterKnife, and the cast requires
        // R.id.toolbar to be an appcompat Toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.binding_title));
        findViewById(R.id.btn_binding_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

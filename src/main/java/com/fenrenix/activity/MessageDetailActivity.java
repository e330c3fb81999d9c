package com.fenrenix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.datasource.domain.MessageInfo;

/**
 * 消息详情: shows the message passed in the extra "MESSAGE_INFO_KEY".
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.message_detail_title));

        MessageInfo messageInfo = (MessageInfo) getIntent().getSerializableExtra("MESSAGE_INFO_KEY");
        ((TextView) findViewById(R.id.tv_message_detail_title)).setText(messageInfo.getTitle());
        ((TextView) findViewById(R.id.tv_message_detail_time)).setText(messageInfo.getCreate_time());
        ((TextView) findViewById(R.id.tv_message_detail_content)).setText(messageInfo.getContent());
    }
}

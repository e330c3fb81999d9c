/*
 * Gives a ListView one row per message, showing its title, creation time and content. Rows are
 * recycled through convertView, with a ViewHolder stored in each row's tag so views are looked up
 * once. The list is stored as passed and read on each bind.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrenix.R;
import com.fenrenix.datasource.domain.MessageInfo;

import java.util.List;

/**
 * 消息列表: title, time and text of each message.
 */
public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored as passed; it must not be null, and the owner calls notifyDataSetChanged after
     * changing it.
     */
    private List<MessageInfo> mMessageInfos;

    public MessageAdapter(Context context, List<MessageInfo> messageInfos) {
        mContext = context;
        mMessageInfos = messageInfos;
    }

    @Override
    public int getCount() {
        // Throws if the list is null.
        return mMessageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row: inflate one and tag it with its holder so findViewById runs once per
        // row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageInfo messageInfo = mMessageInfos.get(position);
        holder.mTvTitle.setText(messageInfo.getTitle());
        holder.mTvTime.setText(messageInfo.getCreate_time());
        // Content is set in full; how it wraps is left to the item layout.
        holder.mTvContent.setText(messageInfo.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvContent;

        ViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_item_message_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_item_message_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_item_message_content);
        }
    }
}

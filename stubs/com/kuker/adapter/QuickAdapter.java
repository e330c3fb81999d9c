// Stand-in for the kuker base-adapter-helper's QuickAdapter (not on Maven Central): a BaseAdapter that inflates its item layout and calls convert.
package com.kuker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Reuses convertView and its helper when given, otherwise inflates the item layout. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        convert(helper, getItem(position));
        return convertView;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}

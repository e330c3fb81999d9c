// Stand-in for the kuker base-adapter-helper's BaseAdapterHelper (not on Maven Central): sets values on the views of one list item.
package com.kuker.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Caches views found by id within the item view, so a found view is looked up once; every setter
 * returns this for chaining.
 */
public class BaseAdapterHelper {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    BaseAdapterHelper(View convertView) {
        mConvertView = convertView;
    }

    private View retrieveView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        ((TextView) retrieveView(viewId)).setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        ((TextView) retrieveView(viewId)).setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        retrieveView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        retrieveView(viewId).setOnClickListener(listener);
        return this;
    }
}

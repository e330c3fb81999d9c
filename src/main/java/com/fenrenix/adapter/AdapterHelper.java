/*
 * Builds a list adapter that shows each string of the given array in its own row, where a tap on a
 * row toggles it between a selected look and a normal look. Arrays.asList wraps the caller's array
 * rather than copying it. Each row's click listener keeps its own on/off flag, so rows toggle
 * independently of one another.
 */
package com.fenrenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.kuker.adapter.BaseAdapterHelper;
import com.kuker.adapter.QuickAdapter;
import com.fenrenix.R;

import java.util.Arrays;

public class AdapterHelper {

    public static QuickAdapter<String> getSelectionAreaAdapter(Context context, String[] strings) {
        return new QuickAdapter<String>(context, R.layout.item_selection_area, Arrays.asList(strings)) {
            @Override
            protected void convert(final BaseAdapterHelper baseAdapterHelper, String item) {
                baseAdapterHelper.setText(R.id.tv_area, item);
                baseAdapterHelper.setOnClickListener(R.id.rl_content, new View.OnClickListener() {
                    // 0 means the row shows the normal look and 1 the selected look. The flag
                    // belongs to this listener, and convert creates a new listener each time it
                    // binds a row.
                    private int mFlag = 0;

                    @Override
                    public void onClick(View v) {
                        if (mFlag == 0) {
                            baseAdapterHelper.setTextColor(R.id.tv_area, Color.parseColor("#FFFFFF"));
                            baseAdapterHelper.setBackgroundRes(R.id.rl_content, R.drawable.shape_selection_area_selected);
                            mFlag = 1;
                        } else {
                            baseAdapterHelper.setTextColor(R.id.tv_area, Color.parseColor("#666666"));
                            baseAdapterHelper.setBackgroundRes(R.id.rl_content, R.drawable.shape_selection_area_normal);
                            mFlag = 0;
                        }
                    }
                });

            }
        };
    }
}

/*
 * Wraps one string so the picker library can show it as a row; getPickerViewText returns it
 * unchanged.
 */
package com.fenrenix.widgets.time;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 时间选择器的一项
 */
public class TimeBean implements IPickerViewData {

    private String text;

    public TimeBean(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}

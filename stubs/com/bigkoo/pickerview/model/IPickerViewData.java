// Stand-in for Android-PickerView's IPickerViewData (not on Maven Central): an option that gives its own text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}

/*
 * Stand-in for Android-PickerView's IPickerViewData: an item of the options picker that gives its
 * own display text (items that don't implement it are shown with toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}

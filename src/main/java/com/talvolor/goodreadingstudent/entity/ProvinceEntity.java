package com.talvolor.goodreadingstudent.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province with its cities, read with Gson from one object of assets/province.json:
 * {"Name": "...", "CityList": [{"Name": "..."}, ...]}. The city picker shows
 * {@link #getPickerViewText()} in its first column.
 */
public class ProvinceEntity implements IPickerViewData {

    private String Name;

    private List<CityBean> CityList;

    /** The province name shown by the picker. */
    @Override
    public String getPickerViewText() {
        return Name;
    }

    public List<CityBean> getCityList() {
        return CityList;
    }

    public static class CityBean {

        private String Name;

        public String getName() {
            return Name;
        }
    }
}

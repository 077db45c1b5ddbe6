/*
 * Forwards every edit of the filter box to filterCities, so the city list is re-filtered and
 * re-sorted on each character; the before and after callbacks do nothing.
 */
package com.alvino.common.citychoose;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * edit文本框监听事件，检测文本变化
 */
class FilterTextWatcher implements TextWatcher {

    private CityChooseActivity activity;

    FilterTextWatcher(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int
            before, int count) {
        // 根据输入框输入值查找对应城市并显示
        activity.filterCities(charSequence.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

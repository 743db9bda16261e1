package com.android.databinding.library.baseAdapters;

import android.databinding.ViewDataBinding;
import android.view.View;

import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;

/**
 * Stand-in for the mapper of the data binding base-adapters library (not served): that library
 * has no binding layouts of its own, so it binds none and knows no tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}

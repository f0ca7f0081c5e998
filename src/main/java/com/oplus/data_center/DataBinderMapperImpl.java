/*
 * Hands the data-binding framework three library mappers, including the com.oplus.common mapper,
 * so that bindings from each of those libraries resolve through this module.
 */
package com.oplus.data_center;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray emptyIdMap = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        ArrayList dependencies = new ArrayList(3);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The common mapper lists the base-adapters and support-component mappers itself, so those
        // two are reached both directly here and again through it.
        dependencies.add(new com.oplus.common.DataBinderMapperImpl());
        dependencies.add(new com.support.component.DataBinderMapperImpl());
        return dependencies;
    }
}

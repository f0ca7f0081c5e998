/*
 * Hands the data-binding framework a new list with the base-adapters and support-component library
 * mappers, so that bindings declared in those two libraries resolve through this module's mapper.
 */
package com.oplus.common;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray emptyIdMap = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        ArrayList dependencies = new ArrayList(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.support.component.DataBinderMapperImpl());
        return dependencies;
    }
}

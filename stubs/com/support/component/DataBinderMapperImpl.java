// Stand-in for the data-binding mapper of the library module com.support.component (no bound layouts).
package com.support.component;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

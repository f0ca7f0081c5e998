// Stand-in for the data-binding mapper of the library module com.oplus.call_translate.settings (no bound layouts).
package com.oplus.call_translate.settings;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

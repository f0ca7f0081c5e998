// Stand-in for the data-binding mapper of the library module androidx.databinding.library.baseAdapters (no bound layouts).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

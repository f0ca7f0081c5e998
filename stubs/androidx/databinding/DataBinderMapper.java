// Stand-in for the data-binding runtime's mapper base class (the runtime is not used by this build).
// With no bound layouts every lookup answers "none".
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public String convertBrIdToString(int localId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }
}

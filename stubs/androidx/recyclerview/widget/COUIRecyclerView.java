// Stand-in for the vendor UI library's list view (declared in the RecyclerView package by the
// vendor): a plain RecyclerView; the vendor's pointer-down feedback is not drawn.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {
    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePointerDownAction(boolean enable) {
    }
}

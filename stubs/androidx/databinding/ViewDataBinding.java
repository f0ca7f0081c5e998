// Stand-in for the data-binding runtime's binding base class.
package androidx.databinding;

public abstract class ViewDataBinding {
}

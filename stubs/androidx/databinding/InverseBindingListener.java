// Stand-in for androidx.databinding.InverseBindingListener (data-binding runtime): told when a
// two-way bound view changed, so the binding can write the value back.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}

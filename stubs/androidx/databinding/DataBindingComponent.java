// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by the
// registry). No binding adapter here needs an instance, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}

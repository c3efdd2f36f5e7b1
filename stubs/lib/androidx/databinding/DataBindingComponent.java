// Stand-in for androidx.databinding:databinding-runtime (not served here): the component type passed through the
// generated bindings. The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

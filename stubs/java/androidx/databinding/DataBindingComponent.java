// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served here):
// the component type the generated mappers take.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (not served here): the
// binding type the generated mappers return; this app's mappers hold no data-binding layouts.
package androidx.databinding;

public abstract class ViewDataBinding {
}

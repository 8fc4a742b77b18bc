/*
 * Stand-in for the data-binding runtime's DataBindingComponent (not served by any registry). The
 * app's layouts use no binding adapters of their own, so the component carries no members; it is
 * only handed along to the bindings.
 */
package androidx.databinding;

/**
 * The component passed to the generated bindings.
 */
public interface DataBindingComponent {
}

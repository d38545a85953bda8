/*
 * Stands in for the interface Android's data-binding compiler writes into each app; it lists the
 * binding adapters' component getters, and this app's layouts use none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

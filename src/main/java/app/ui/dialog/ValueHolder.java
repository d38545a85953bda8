/*
 * Mutable holder for one string value, null until it is set.
 */
package app.ui.dialog;

public final class ValueHolder {
    public String value;
}

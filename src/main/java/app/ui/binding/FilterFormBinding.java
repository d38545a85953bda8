/*
 * Declares the abstract holder for a filter form's views. Callers read the views directly through
 * its public final fields. The constructor takes the root, a local field count and ten views, and
 * stores six of them in fields. It stores them exactly as received and does no lookup or casting
 * itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must pass views that are already cast. Each field is assigned once here and is never
 * reassigned.
 */
public abstract class FilterFormBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckedTextView optionOne;
    @NonNull
    public final android.widget.CheckedTextView optionTwo;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final android.widget.TextView labelFirst;
    @NonNull
    public final android.widget.TextView labelSecond;
    @NonNull
    public final android.widget.TextView labelThird;

    /**
     * Parameters are matched by position. A subclass that passes slots in a different order moves
     * views between fields without any compile error whenever the types agree.
     */
    public FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckedTextView optionOne
        , android.widget.CheckedTextView optionTwo
        , android.widget.TextView optionThree
        , View vDivider1
        , View vDivider2
        , android.widget.EditText input
        , android.widget.TextView labelFirst
        , android.widget.TextView labelSecond
        , android.widget.TextView labelThird
        , android.widget.TextView extraLabel
    ) {
        // The ViewDataBinding constructor has to run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.input = input;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }

}

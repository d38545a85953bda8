/*
 * Boolean LiveData whose getValue never returns null; a missing value reads as false.
 */
package app.core.process;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public final class BooleanLiveData extends MutableLiveData<Boolean> {

    public BooleanLiveData(boolean value) {
        super(value);
    }

    @NonNull
    @Override
    public Boolean getValue() {
        Boolean value = super.getValue();
        // A null stored by postValue or setValue is reported as false, not null.
        return value == null ? false : value;
    }

    public BooleanLiveData() {
        this(false);
    }
}

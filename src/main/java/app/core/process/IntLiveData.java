/*
 * Integer LiveData whose getValue never returns null; a missing value reads as 0.
 */
package app.core.process;

import androidx.lifecycle.MutableLiveData;

public final class IntLiveData extends MutableLiveData<Integer> {

    public IntLiveData(int value) {
        super(value);
    }

    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        // A null stored value is reported as 0, so callers can unbox safely.
        return value == null ? 0 : value;
    }

    public IntLiveData() {
        this(0);
    }
}

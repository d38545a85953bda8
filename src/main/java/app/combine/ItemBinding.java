package app.combine;

import android.content.Context;

import java.util.List;

import app.listener.ItemListener;
import kotlin.jvm.functions.Function3;

/**
 * Only stores the constructor arguments in final fields. The raw List and Function3 are unchecked.
 */
public final class ItemBinding implements ItemListener {

    public final List items;
    public final Context context;
    public final Function3 callback;

    public ItemBinding(List items, Context context, Function3 callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }
}

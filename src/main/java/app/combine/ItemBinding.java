package app.combine;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.popup.Popup;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Only stores the constructor arguments in final fields: the menu entries, the context the rows are
 * built with, and the callback a tapped row reports to.
 */
public final class ItemBinding {

    public final List<PopMenuEntity> items;
    public final Context context;
    public final Function3<View, Popup, PopMenuEntity, Unit> callback;

    public ItemBinding(List<PopMenuEntity> items, Context context, Function3<View, Popup, PopMenuEntity, Unit> callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }
}

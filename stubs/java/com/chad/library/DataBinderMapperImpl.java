/*
 * Stands in for the mapper Android's data-binding compiler writes for this library, which has no
 * binding layouts of its own: like the base library's mapper, it knows no layout and no variable.
 */
package com.chad.library;

public class DataBinderMapperImpl extends com.solbebex.baselib.DataBinderMapperImpl {
}

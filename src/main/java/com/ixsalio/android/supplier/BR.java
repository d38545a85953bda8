package com.ixsalio.android.supplier;

/**
 * Ids of the binding variables the app's layouts declare, as DataBinderMapperImpl.BrLookup names
 * them; the data-binding compiler writes this class in an Android build.
 */
public class BR {
  public static final int _all = 0;

  public static final int activityVM = 1;

  public static final int entity = 2;

  public static final int graphVM = 3;

  public static final int vm = 4;
}

/*
 * Supplies the same fragment on every call, as a () -> Fragment.
 */
package com.ixsalio.android.supplier.ui.goods

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment

}

package app.main.order.ui

import b.a.a.a.a.d.c

class LoadMoreListener(private val messageFragment: MessageFragment) : c {

    /**
     * Each call asks the view model for one more page.
     */
    override fun a() {
        messageFragment.viewModel.loadPage()
    }
}

/*
 * Switches between a RecyclerView and a placeholder view based on the adapter's item count: at
 * zero the placeholder shows and the list is gone, otherwise the reverse. It checks once at
 * construction and again after each change, insert, remove or range-change notification from the
 * adapter.
 */
package ru.jalmetra.remscan.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyDataObserver(private var recyclerView: RecyclerView?, private var emptyView: View?) :
    RecyclerView.AdapterDataObserver() {

    init {
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        // Does nothing while no empty view is given or the RecyclerView has no adapter yet; a null
        // recyclerView throws here.
        if (emptyView != null && recyclerView!!.adapter != null) {
            val emptyViewVisible = recyclerView!!.adapter!!.itemCount == 0
            emptyView!!.visibility = if (emptyViewVisible) View.VISIBLE else View.GONE
            recyclerView!!.visibility = if (emptyViewVisible) View.GONE else View.VISIBLE
        }
    }

    override fun onChanged() {
        super.onChanged()
        checkIfEmpty()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        checkIfEmpty()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        checkIfEmpty()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        checkIfEmpty()
    }
}

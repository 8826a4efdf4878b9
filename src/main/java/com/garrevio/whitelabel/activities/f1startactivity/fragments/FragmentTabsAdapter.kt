/*
 * Keeps the pager's tabs in insertion order, one per fragment class, and returns them to
 * FragmentPagerAdapter by position.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class FragmentTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val tabs = mutableListOf<Pair<String, Fragment>>()

    fun addFragments(vararg fragments: Fragment) {

        var anyChanges = false

        fragments.forEach { frag ->
            val name = frag.javaClass.simpleName

            // Tabs are keyed by simple class name, so a second instance of an already added class
            // is skipped. The pager is only refreshed when something was actually added.
            if(!tabs.map { it.first }.contains(name)) {
                tabs.add(Pair(name, frag))

                anyChanges = true
            }

        }

        if(anyChanges) {
            notifyDataSetChanged()
        }

    }

    override fun getItem(position: Int): Fragment {
        return tabs[position].second
    }

    override fun getCount(): Int {
        return tabs.size
    }

}

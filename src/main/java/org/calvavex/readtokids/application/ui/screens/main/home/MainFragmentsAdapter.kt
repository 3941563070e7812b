/*
 * Supplies the three main tab fragments to a view pager. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page that is showing reaches the resumed state.
 */
package org.calvavex.readtokids.application.ui.screens.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.calvavex.readtokids.application.ui.screens.main.myBooks.MyBooksFragment
import org.calvavex.readtokids.application.ui.screens.main.settings.SettingsFragment

class MainFragmentsAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This must match the branches in getItem. Any position outside 0 to 2 reaches the throwing
     * branch.
     */
    override fun getCount() = 3

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment.newInstance()
            1 -> MyBooksFragment.newInstance()
            2 -> SettingsFragment.newInstance()
            else -> throw IllegalArgumentException("Invalid position!")
        }
    }
}

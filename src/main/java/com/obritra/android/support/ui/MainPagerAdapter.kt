/*
 * Supplies the four main tabs to a view pager and keeps a map from position to the fragments
 * currently attached, so callers can reach a live tab fragment. The resume-only-current flag lets
 * just the visible tab reach the resumed state.
 */
package com.obritra.android.support.ui

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obritra.android.base.BaseFragment
import com.obritra.android.ui.modules.main.fragment.NotificationFragment
import com.obritra.android.ui.modules.main.fragment.SettingsFragment
import com.obritra.android.ui.modules.main.fragment.SupportFragment
import com.obritra.android.ui.modules.main.home.HomeFragment

class MainPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val registeredFragments = SparseArray<BaseFragment>()

    /**
     * The superclass may hand back a fragment the manager already holds instead of calling
     * getItem, so recording its result here covers both new and reattached fragments.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as BaseFragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    /**
     * The map holds only positions that have been instantiated and not yet destroyed, so call this
     * just for those positions.
     */
    fun getRegisteredFragment(position: Int): BaseFragment {
        return registeredFragments.get(position)
    }

    override fun getItem(position: Int): BaseFragment {
        return when (position) {
            0 -> HomeFragment.create()
            1 -> SupportFragment.create()
            2 -> NotificationFragment.newInstance()
            3 -> SettingsFragment.create()
            else -> HomeFragment.create()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return 4
    }
}

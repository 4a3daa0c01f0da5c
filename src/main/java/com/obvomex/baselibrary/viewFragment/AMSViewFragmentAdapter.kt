/*
 * Manages one wrapper fragment per position on an activity's FragmentManager, shows one wrapper at
 * a time, and stacks sub-fragments inside each wrapper. addFragment stores the caller's content
 * fragment in mFragmentList and creates an AMSSubViewFragment wrapper in mFragmentMainList; the
 * wrapper later fetches its content back through callSubFragment. loadFragmentView and
 * refreshFragment hide the previous wrapper and add or show the requested one under a tag equal to
 * its position, tracking it in activeFragment. Sub-fragment methods work on a wrapper's child
 * manager and do nothing until that wrapper has been added, so addFragment and then
 * loadFragmentView must come first.
 */
package com.obvomex.baselibrary.viewFragment

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter

class AMSViewFragmentAdapter(supportFragmentManager: FragmentManager) : AMSViewListener {

    /**
     * Activity-level manager; every top-level transaction in this class runs on it.
     */
    private var supportManager: FragmentManager
    /**
     * Wrapper per position; these are added to the home container, and their child managers host
     * the sub-fragments.
     */
    private var mFragmentMainList: HashMap<Int, Fragment> = hashMapOf()
    /**
     * Wrapper last shown by loadFragmentView or refreshFragment, hidden on the next switch.
     */
    private var activeFragment: Fragment? = null
    /**
     * Positions whose child manager already has a back-stack listener, so each position gets at
     * most one.
     */
    private val listenerAddedSet = mutableSetOf<Int>()

    init {
        supportManager = supportFragmentManager
    }

    /**
     * Content fragments as passed to addFragment, handed to wrappers through callSubFragment.
     */
    private var mFragmentList: HashMap<Int, Fragment> = HashMap()

    /**
     * The wrapper gets this adapter as its listener so it can later request its content by
     * position. Calling this again for a position replaces the stored wrapper.
     */
    private fun createFragment(position: Int, fragment: Fragment) {
        val mFragment = AMSSubViewFragment.newInstance(position, "32")
        mFragment.setListener(this)
        mFragmentMainList[position] = mFragment
    }

    /**
     * If the wrapper is missing or not yet added, the position is not recorded, so a later call
     * can still register the listener.
     */
    private fun setupChildFragmentListener(position: Int) {
        if (listenerAddedSet.contains(position)) return

        val parentFragment = mFragmentMainList[position]
        if (parentFragment != null && parentFragment.isAdded) {

            val childManager = parentFragment.childFragmentManager

            // Runs on every change to the wrapper's child back stack, such as a pop. It scans from
            // the end of the fragments list, which holds the most recently added child.
            childManager.addOnBackStackChangedListener {
                // Notify only the topmost visible child that it is shown again
                val childFragments = childManager.fragments
                for (index in childFragments.size - 1 downTo 0) {
                    val childFragment = childFragments[index]
                    if (childFragment != null && childFragment.isVisible && childFragment is OnSubFragmentVisibleListener) {
                        childFragment.onVisibleAgain()
                        break
                    }
                }
            }
            listenerAddedSet.add(position)
        }
    }
    /**
     * Must run before any load or sub-fragment call for this position, because those calls look up
     * the wrapper. Re-adding a position replaces both map entries.
     */
    fun addFragment(position: Int, fragment: Fragment) {
        mFragmentList[position] = fragment
        createFragment(position, fragment)
    }

    /**
     * Called back by a wrapper; does nothing if no content was registered at that position.
     */
    override fun callSubFragment(position: Int, fragment: AMSSubViewFragment) {
        mFragmentList[position]?.let { item ->
            fragment.setView(item, position)
        }
    }

    /**
     * Pops the entire back stack synchronously, then removes every remaining fragment in one
     * transaction that is also committed synchronously. The fragments list is read after the pop.
     */
    fun clearFragmentManager() {
        val fragmentManager = supportManager
        val transaction = fragmentManager.beginTransaction()
        // A null name together with POP_BACK_STACK_INCLUSIVE pops every entry.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        for (fragment in fragmentManager.fragments) {
            if (fragment != null)
                transaction.remove(fragment)// Committed as a whole after the loop
        }
        transaction.commitNow()
    }

    fun getCurrentFragment(position: Int): Fragment? {
        // The size check does not prove the key exists: keys come from addFragment and need not be
        // 0 until size-1, so a gap yields null.
        return if(mFragmentList.size>position) mFragmentList[position] else null
    }

    /**
     * Returns the last non-null entry in the wrapper's child fragment list. Returns null if the
     * wrapper is missing, is not added, or has no children.
     */
    fun getTopChildFragment(position: Int): Fragment? {

            val mFragment = mFragmentMainList[position] ?: return null

            if(mFragment.isAdded) {

                val fragment = mFragment.childFragmentManager

                val size = fragment.fragments.size

                CommonUtils.showLogs("Inside fragment  $size")

                if(size>0) {

                    val listFragment = fragment.fragments

                    // The index runs from size down to 1, so index-1 reads from last to first; for
                    // children [A, B] it reads B first and returns it.
                    for(index in size downTo 1) {

                        val subFragment = listFragment[index-1]

                        if(subFragment!=null) {

                            CommonUtils.showLogs("Inside fragment - top $subFragment")

                            return subFragment
                        }
                    }
                }
        }
        return null
    }

    @SuppressLint("SuspiciousIndentation")
    fun loadFragmentView(position: Int) {
        try {
            val mFragment = mFragmentMainList[position]

            val primaryNavigationFragment: Fragment? =
                supportManager.primaryNavigationFragment

            val transaction = supportManager.beginTransaction()

            CommonUtils.showLogs("Inside load fragment")

            if (mFragment != null) {

                if (primaryNavigationFragment != null)
                    transaction.hide(primaryNavigationFragment)

                activeFragment?.let {

                    try {
                        transaction.hide(it)
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                    }
                }

                // The tag is the position as text, for example "3"; it decides between showing an
                // existing wrapper and adding a new one.
                val oldFrg =
                    supportManager.findFragmentByTag(position.toString())

                if (oldFrg != null) {

                    CommonUtils.showLogs("Inside show fragment")

                    transaction.show(mFragment)
                } else {

                    CommonUtils.showLogs("Inside create fragment")

                    val fragment = mFragmentMainList[position]

                    if(fragment!=null) {

                        transaction.add(
                            ResourceIds.id.ams_home_container,
                            fragment,
                            position.toString()
                        )
                    }

                    transaction.show(mFragment)
                }

                // isAdded reflects state before this transaction runs, so a wrapper that is only
                // just being added becomes primary navigation fragment on its next load, not this
                // one.
                if (mFragment.isAdded) {

                    transaction.setPrimaryNavigationFragment(mFragment)
                }

                transaction.setReorderingAllowed(true)

                // Commit is allowed even after state was saved; in that case the change can be
                // lost on restore.
                transaction.commitAllowingStateLoss()

                activeFragment = mFragment
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Adds fragment to the wrapper's subviewcontainer through the wrapper's child manager and
     * records it on the back stack, so popping undoes the add. Returns silently if the wrapper is
     * missing or not added.
     */
    fun loadSubFragmentView(
        position: Int,
        fragment: Fragment,
        isRightLoaded: Boolean
    ) {
        try {

            val mParentFragment = mFragmentMainList[position] ?: return

            if (mParentFragment.isAdded) {

                val childFragmentManager = mParentFragment.childFragmentManager

                val transaction = childFragmentManager.beginTransaction()

                // Chooses the enter, exit, popEnter and popExit animations: a right-side entry set
                // or the platform slide-in-left set.
                if(isRightLoaded) {

                    transaction.setCustomAnimations(
                        ResourceIds.anim.enter_from_right,
                        ResourceIds.anim.exit_from_left,
                        ResourceIds.anim.exit_from_left,
                        ResourceIds.anim.exit_from_right
                    )
                }
                else {

                    transaction.setCustomAnimations(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right,
                        android.R.anim.slide_out_right,
                        ResourceIds.anim.exit_from_left
                    )
                }

                // Every sub-fragment added at a position shares this tag, for example
                // "FirstFrag2".
                val stackTag = "FirstFrag$position"

                transaction.add(ResourceIds.id.subviewcontainer, fragment, stackTag)
                // Each add gets its own unnamed back-stack entry, so one pop reverses one add.
                transaction.addToBackStack(null)

                // Logs the tag at error level through Sentry's logcat adapter.
                SentryLogcatAdapter.e("StartFragment", stackTag)

                transaction.commitAllowingStateLoss()

                // Registered after the add, when the wrapper is known to be added, so registration
                // succeeds on the first sub-fragment.
                setupChildFragmentListener(position)
            }
        } catch (ex: Exception) {
            CommonUtils.showException(ex)
        }
    }

    /**
     * Works like loadFragmentView, but removes any fragment already tagged with the position and
     * adds the wrapper again in the same transaction, instead of only showing it.
     */
    fun refreshFragment(position: Int) {

        try {

            val mFragment = mFragmentMainList[position]

            val primaryNavigationFragment: Fragment? = supportManager.primaryNavigationFragment

            val transaction = supportManager.beginTransaction()

            if (mFragment != null) {

                if (primaryNavigationFragment != null)
                    transaction.hide(primaryNavigationFragment)

                activeFragment?.let {
                    // The wrapper itself is not hidden when it is already active, because it is
                    // shown again below.
                    if (it != mFragment) transaction.hide(it)
                }

                CommonUtils.showLogs("Inside reload fragment")

                val oldFrg = supportManager.findFragmentByTag(position.toString())

                if (oldFrg != null) {

                    CommonUtils.showLogs("Inside show fragment")
                    transaction.remove(oldFrg)
                }

                val fragment = mFragmentMainList[position]

                if(fragment!=null) {

                    transaction.add(
                        ResourceIds.id.ams_home_container,
                        fragment,
                        position.toString()
                    )
                }

                transaction.show(mFragment)

                if (mFragment.isAdded) {

                    transaction.setPrimaryNavigationFragment(mFragment)
                }

                transaction.setReorderingAllowed(true)

                transaction.commitAllowingStateLoss()

                activeFragment = mFragment
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Removes every child except the first entry in the wrapper's child list, from last to first.
     * For children [A, B, C], index 3 removes C, index 2 removes B, and index 1 is skipped, so A
     * remains.
     */
    fun removeAllSubfragment(position: Int) {

        val mFragment = mFragmentMainList[position]

        if (mFragment != null) {

            try {

                if (mFragment.isAdded) {

                    val fragment = mFragment.childFragmentManager

                    val size = fragment.fragments.size

                    if(size>0) {

                        val listFragment = fragment.fragments

                        for (index in size downTo 1) {

                            if (index > 1) {

                                CommonUtils.showLogs("Inside fragment - remove $index")

                                val subFragment = listFragment[index - 1]

                                if (subFragment != null) {
                                    removeSubFragment(position, subFragment)
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * commit is asynchronous; the removal takes effect when the manager runs its pending
     * transactions.
     */
    public fun removeFragment(fragment: Fragment) {

        supportManager.beginTransaction().remove(fragment).commit()
    }

    /**
     * Queues a pop of the top child back-stack entry and then commits a removal of fragment; both
     * run asynchronously. Does nothing if the wrapper is missing or not added.
     */
    fun removeSubFragment(position: Int, fragment: Fragment) {

        val mParentFragment = mFragmentMainList[position]

        if (mParentFragment != null) {

            if (mParentFragment.isAdded) {

                val childFragmentManager = mParentFragment.childFragmentManager

                val transaction = childFragmentManager.beginTransaction()

                transaction.remove(fragment)

                childFragmentManager.popBackStack()

                transaction.commit()
            }
        }
    }

}

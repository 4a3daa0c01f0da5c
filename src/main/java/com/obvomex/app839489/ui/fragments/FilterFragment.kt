/*
 * Lets the user pick post filter values, grouped by attribute, and hands the chosen set back to a
 * FilterListener. It keeps three ValueListFilter objects: the main filter taken from the listener,
 * a deep-copied working selection that sub-screens read through getValueListFilter and
 * getAttributeListFilter, and the result rebuilt on apply. setFilterListener has to be called
 * before the view is created, because onViewCreated pulls the filter from the listener and renders
 * it with loadData. Tapping a group opens PostFilterCategoryFragment with this fragment as its
 * listener. Apply converts the list models back to AttributeValues, passes them to updateData and
 * removes this fragment from HomeActivity; clear and the right button reload the listener's main
 * filter.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentFilterBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.Values
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.listener.FilterListener
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.posts.AMSFilterComposeListener
import com.obvomex.baselibrary.posts.AMSFilterMainListListener
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class FilterFragment : BaseFragment<SplashViewModel, FragmentFilterBinding, SplashRepository>(), AMSTitleBarListener,
    AMSFilterMainListListener, FilterListener, AMSFilterComposeListener {

    private var isFilterMenuClicked: Boolean = false
    private var valueModelFilter: ValueListFilter?

    private var selectedValueModelFilter: ValueListFilter?

    private var finalValueModelFilter: ValueListFilter?

    private var listFilterListener: FilterListener? = null

    /**
     * All three start as empty ValueListFilter objects, so the !! getters return an empty filter
     * rather than null before a listener supplies data.
     */
    init {
        valueModelFilter = ValueListFilter()
        selectedValueModelFilter = ValueListFilter()
        finalValueModelFilter = ValueListFilter()
    }

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFilterBinding {
        return FragmentFilterBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): SplashRepository {
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    /**
     * Returns the main filter by reference, either the listener's or the initial empty one.
     */
    override fun getMainValueListFilter(): ValueListFilter {
        return valueModelFilter!!
    }

    /**
     * Sub-screens read the working selection here; once onViewCreated has run with a listener, it
     * is the deepCopy result of the main filter.
     */
    override fun getValueListFilter(): ValueListFilter {
        return selectedValueModelFilter!!
    }

    /**
     * Rebuilds one AttributeValues per group from the UI models. For example, a group with A
     * selected and B not ends with selectedAttributeList [A] and attributeList [A, B].
     */
    override fun onApplyClick(appliedFilters: List<AMSFilterModel>) {
        finalValueModelFilter = ValueListFilter()
        val finalAttributeValues: ArrayList<AttributeValues> = ArrayList()
        appliedFilters.forEach { filters ->
            val autBannedAttVal = AttributeValues()
            autBannedAttVal.aId = filters.itemId
            autBannedAttVal.aLabel = filters.itemName

            val changedAttributeValues: ArrayList<Values> = ArrayList()
            val attributeValues: ArrayList<Values> = ArrayList()
            // A group with a null item list still produces an entry, with both value lists empty.
            val filterList: List<AMSFilterModel> = filters.itemList ?: ArrayList()

            filterList.forEach { values ->

                val autBannedVal = Values()
                // A selected value's single Values instance goes into both lists, so the selected
                // and full lists share that object.
                if (values.selected) {
                    autBannedVal.id = values.itemId
                    autBannedVal.name = values.itemName
                    changedAttributeValues.add(autBannedVal)

                }
                autBannedVal.id = values.itemId
                autBannedVal.name = values.itemName
                attributeValues.add(autBannedVal)
            }

            autBannedAttVal.selectedAttributeList = changedAttributeValues
            autBannedAttVal.attributeList = attributeValues
            finalAttributeValues.add(autBannedAttVal)
        }
        finalValueModelFilter?.attributeList = finalAttributeValues
        listFilterListener?.updateData(finalAttributeValues)

        // Removal goes through HomeActivity; a detached fragment or a different host only gets
        // reported by the catch.
        try {
            (requireActivity() as HomeActivity).removeSubFragment(this)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun onClearClick() {
        getClearStoredFilter()
    }

    override fun onItemListClick(
        itemList: AMSFilterModel,
        selected: Boolean
    ) {
        // The tapped group's id travels as API.CATEGORY_ID, and the sub-screen reports back
        // through this fragment's FilterListener methods.
        val categoryFragment = PostFilterCategoryFragment()
        val args = Bundle()
        args.putString(API.CATEGORY_ID, itemList.itemId)
        isFilterMenuClicked = true
        categoryFragment.setFilterListener(this)
        categoryFragment.arguments = args
        addFragment(categoryFragment) }


    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }

    /**
     * The host must be HomeActivity, because this cast is unguarded; the bottom bar stays hidden
     * while the screen is resumed and comes back in onStop.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomBar()
    }
    
    /**
     * After the base handling, the right button performs the same reset as the clear action.
     */
    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(leftButton)
        getClearStoredFilter()
    }

    override fun onSearchBarClicked() {
        super.onSearchBarClicked()
    }

    override fun onSearchClearClicked() {
        super.onSearchClearClicked()
    }

    override fun onSearchFinished(search: String) {
        super.onSearchFinished(search)
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as HomeActivity).showBottomBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarFilter.setTitleBarListener(this)
        binding.titleBarFilter.setTitleBarStaticHeading("Filter")
        binding.titleBarFilter.setRightButton(AMSTitleBar.RightButtonType.NONE)
        try {

            // With a listener, the displayed filter is replaced by the listener's and the working
            // selection becomes a fresh deep copy, discarding earlier edits.
            if (null != listFilterListener) {
                valueModelFilter = listFilterListener!!.getValueListFilter()
                selectedValueModelFilter = valueModelFilter!!.deepCopy()
            }
            if (null != valueModelFilter) {

                binding.categoryItems.setFilterListener(this)
                // A null attributeList makes the !! throw, and the catch reports it, leaving the
                // list unloaded.
                loadData(valueModelFilter!!.attributeList!!)
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }


    /**
     * Each group becomes an AMSFilterModel whose size is its count of selected values, with one
     * child per value, marked selected when selectedAttributeList holds the same id. For example,
     * values [red, blue] with [blue] selected give size 1 and only blue selected.
     */
    private fun loadData(attributes: ArrayList<AttributeValues>) {
        try {
            val filternList: ArrayList<AMSFilterModel> = ArrayList()
            val uniqueFilterKeys: MutableMap<String, AttributeValues> = java.util.HashMap()
            attributes.forEach { attList ->

                attList.aId?.let { aId ->
                    uniqueFilterKeys.put(aId, attList)
                }

                val autedbval = AMSFilterModel()
                autedbval.itemId = attList.aId
                autedbval.itemName = attList.aLabel
                autedbval.size = attList.selectedAttributeList.size

                val draftFilterVals: ArrayList<AMSFilterModel> = ArrayList()

                attList.attributeList.forEach { subval ->

                    val itemVal = AMSFilterModel()
                    itemVal.itemId = subval.id
                    itemVal.itemName = subval.name
                    val valsAvailable: List<Values> = attList.selectedAttributeList.filter {
                        return@filter it.id == subval.id
                    }
                    itemVal.selected = valsAvailable.isNotEmpty()
                    draftFilterVals.add(itemVal)
                }

                autedbval.itemList = draftFilterVals

                // Tags or categories already chosen by the caller are not offered again
                if(valueModelFilter?.isFormTags == true && attList.aId == "post_tag"){
                    return@forEach
                }

                if(valueModelFilter?.isFormCategory == true && attList.aId == "category"){
                    return@forEach
                }

                filternList.add(autedbval)
            }

            // An empty result skips the call, so the list keeps whatever it showed before.
            if(filternList.isNotEmpty()) {
                binding.categoryItems.loadData(filternList, ArrayList())
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Falls back to the current main filter without a listener, then redraws it and replaces the
     * working selection with a new deep copy, dropping pending choices.
     */
    private fun getClearStoredFilter() {

        if (null != listFilterListener) {
            valueModelFilter = listFilterListener!!.getMainValueListFilter()
        }
        loadData(valueModelFilter!!.attributeList!!)

        selectedValueModelFilter = valueModelFilter!!.deepCopy()

    }

    /**
     * Must be called before onViewCreated, or the screen shows the empty initial filter.
     */
    fun setFilterListener(listFilterListener: FilterListener) {
        this.listFilterListener = listFilterListener
    }

    /**
     * Looks through the working selection for groups whose aId equals attName and copies their
     * fields by reference into a new object. If several groups match, the last one wins; if none
     * matches, the result is an empty AttributeValues.
     */
    override fun getAttributeListFilter(attName: String): AttributeValues {

        val filterFinalObj = AttributeValues()


        if (null != selectedValueModelFilter?.attributeList && !selectedValueModelFilter?.attributeList?.isEmpty()!!) {
            for (attributeListFil in selectedValueModelFilter?.attributeList!!) {
                if (attributeListFil.aId == attName) {
                    filterFinalObj.aId = attributeListFil.aId
                    filterFinalObj.aLabel = attributeListFil.aLabel
                    filterFinalObj.attributeList = attributeListFil.attributeList
                    filterFinalObj.selectedAttributeList = attributeListFil.selectedAttributeList
                }
            }
        }
        return filterFinalObj

    }
}

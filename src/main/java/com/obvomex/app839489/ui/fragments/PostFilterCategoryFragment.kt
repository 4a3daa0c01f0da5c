/*
 * Shows one filter attribute's values as a checkable list, lets the user pick some, and publishes
 * the picked set through the activity-scoped FilterViewModel. onViewCreated reads the attribute id
 * from the arguments and builds the value list from the FilterListener if one was set, otherwise
 * from the ValueListFilter's attributes. loadData renders that list and rebuilds the id lookup
 * map. Checks change only the local selection, the left button publishes it, and the right button
 * resets it and reloads the list.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentPostFilterCategoryBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.Values
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.listener.FilterListener
import com.obvomex.app839489.ui.viewmodel.FilterViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.posts.AMSFilterSubListListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class PostFilterCategoryFragment :
    BaseFragment<SplashViewModel, FragmentPostFilterCategoryBinding, SplashRepository>(),
    AMSTitleBarListener, AMSFilterSubListListener {
    /**
     * The full value list on display, kept so that clearing can render it again without rebuilding
     * it.
     */
    private var catListFromResp: List<Values>? = null
    private val viewModel2: FilterViewModel by activityViewModels()
    private var listFilterListener: FilterListener? = null
    private var valueModelFilter = ValueListFilter()
    private var attributeValues: AttributeValues? = null
    private var categoryString: String? = null
    /**
     * The current selection, keyed by value id; the view model sees it only when the left button
     * is pressed.
     */
    private var categoryList: HashMap<String, Values> = HashMap()
    /**
     * Every displayed value with a non-null id, keyed by id; clicks are honoured only for ids
     * found here.
     */
    private var categoryMainList: HashMap<String, Values> = HashMap()
    /**
     * Ids passed to the list view as pre-checked when loadData renders.
     */
    private var categoryArrayList: ArrayList<String> = ArrayList()


    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPostFilterCategoryBinding {
        return FragmentPostFilterCategoryBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): SplashRepository {
        val _API = remoteDataSource.buildApi(ApiInterface::class.java)
        return SplashRepository(_API)
    }

    // Drops the current selection and reloads the list unselected
    private fun getClearStoredFilter() {
        categoryArrayList = ArrayList()
        categoryList = HashMap()

        if (catListFromResp != null && catListFromResp!!.isNotEmpty()) {
            loadData(catListFromResp!!)

        }
    }

    /**
     * Values with a null id are still listed, but they are left out of categoryMainList, so
     * checking one changes nothing in onItemListClick.
     */
    private fun loadData(response: List<Values>) {
        try {
            val mainlist = HashMap<String, Values>()
            val list: MutableList<AMSFilterModel> = ArrayList()
            for (map in response) {
                if (map.id != null) mainlist[map.id!!] = map
                val model = AMSFilterModel()
                model.itemId = map.id
                model.itemName = map.name
                list.add(model)
            }
            categoryMainList = mainlist
            // Items whose ids are in categoryArrayList are rendered checked; after a clear that
            // list is empty, so nothing is checked.
            binding.categoryItems.loadData(list, categoryArrayList)

        } catch (e: java.lang.Exception) {
            AMSUtils.showException(e)
        }
    }

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * A check stores id → value and an uncheck removes it. Checking "7" twice only overwrites the
     * same entry, and an id missing from categoryMainList is ignored.
     */
    override fun onItemListClick(itemList: AMSFilterModel, isChecked: Boolean) {
        AMSUtils.showLogs("Inside Categories on click ${categoryList.size}")
        try {
            if (categoryList.size == 0) {
                categoryList = HashMap()
            }
            if (itemList.itemId != null) {
                val id = itemList.itemId
                if (categoryMainList.containsKey(id)) {
                    val value = categoryMainList[id]
                    if (isChecked) {
                        categoryList[id!!] = value!!
                    } else if (categoryList.containsKey(id)) {
                        categoryList.remove(id)
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    /**
     * Copies the selection into categoryArrayList so that a later reload keeps it checked, then
     * writes it into attributeValues as a new list. Only the listener path builds attributeValues,
     * so only that path reaches the view model.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        categoryArrayList = ArrayList()
        categoryArrayList.addAll(categoryList.keys)
        val attributeValue = ArrayList(categoryList.values)
        attributeValues?.selectedAttributeList = ArrayList(attributeValue)

        if (attributeValues != null) viewModel2.AttributesValue(attributeValues!!)
        leftButtonHandle(leftButton, this)
    }

    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(leftButton)
        // The clear affects only local state; the view model keeps its last value until the left
        // button is pressed again.
        getClearStoredFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            try {
                if (it.containsKey(API.CATEGORY_ID)) {
                    // `!!` throws if the key holds null, and the catch below only logs the error.
                    categoryString = it.getString(API.CATEGORY_ID)!!
                    categoryList = HashMap()
                }
            } catch (e: java.lang.Exception) {
                AMSUtils.showException(e)
            }
        }

        try {
            // The listener must be set before the view is created, or this block is skipped. The
            // lists are copied into new ArrayLists, so edits here do not change the listener's own
            // lists.
            listFilterListener?.let {
                valueModelFilter = it.getValueListFilter()
                // If no CATEGORY_ID was supplied, `!!` throws before attributeValues is assigned,
                // so the code falls back to the ValueListFilter branch below.
                val attValue = it.getAttributeListFilter(categoryString!!)
                attributeValues = AttributeValues()
                attributeValues?.aId = attValue.aId
                attributeValues?.aLabel = attValue.aLabel
                val attributeListWeb = ArrayList(attValue.attributeList)
                val attributeListSelected = ArrayList(attValue.selectedAttributeList)
                attributeValues?.attributeList = attributeListWeb
                attributeValues?.selectedAttributeList = attributeListSelected
            }

        } catch (e: Exception) {
            AMSUtils.showException(e)
        }

        binding.titleBarFilterCat.setTitleBarListener(this@PostFilterCategoryFragment)
        binding.titleBarFilterCat.setTitleBarHeading("Categories")
        binding.titleBarFilterCat.setRightButton(AMSTitleBar.RightButtonType.CLEAR)
        binding.categoryItems.setFilterListener(this)

        // Listener path: the ids in selectedAttributeList start out both checked and selected, so
        // pressing the left button without changes republishes them.
        if (attributeValues != null) {
            binding.titleBarFilterCat.setTitleBarHeading(attributeValues?.aLabel ?: "")
            catListFromResp = attributeValues?.attributeList
            val tempList = ArrayList<String>()
            categoryList = HashMap()
            attributeValues?.let {
                for (valueData in it.selectedAttributeList) {
                    tempList.add(valueData.id!!)
                    categoryList[valueData.id!!] = valueData
                }
            }
            categoryArrayList = tempList
        } else if (valueModelFilter.attributeList.isNotEmpty()) {
            AMSUtils.showLogs("From Filter post")
            val mainList = valueModelFilter.attributeList
            val catList: ArrayList<Values> = ArrayList()
            for(v in mainList){
                val valt = AttributeValues()
                valt.aId =v.aId
                valt.aLabel = v.aLabel
                if(valt.aId == categoryString){
                    binding.titleBarFilterCat.setTitleBarHeading(valt.aLabel!!)
                    for(vp in v.attributeList){
                        val va = Values()
                        va.id =vp.id
                        va.name = vp.name
                        catList.add(va)
                    }
                }
                catListFromResp = catList
            }
        }
        // A null or empty list leaves the view unloaded, and onItemListClick then finds no ids.
        if(catListFromResp != null && catListFromResp!!.isNotEmpty()) {
            loadData(catListFromResp!!)
        }
    }

    /**
     * Supplies the source read in onViewCreated, so it has to be called before the fragment's view
     * is created.
     */
    fun setFilterListener(filterListener: FilterListener) {
        listFilterListener = filterListener
    }

}

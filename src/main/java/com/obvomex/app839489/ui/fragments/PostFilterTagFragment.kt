/*
 * Lets the user choose tags for a post filter and hands the chosen tag ids back through the
 * activity-scoped FilterViewModel. Preselected ids and filter details arrive in the fragment
 * arguments. The tag list is built from the filter details when they hold tags; otherwise it is
 * fetched from the server, saved to shared preferences as JSON and parsed back. loadData fills
 * tagsMainList, which click handling reads to copy tags into the tagsList selection. The left
 * title-bar button publishes the selected ids.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentPostFilterTagBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.models.ValueListFilter
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.viewmodel.FilterViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.posts.AMSFilterModel
import com.obvomex.baselibrary.posts.AMSFilterSubListListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PostFilterTagFragment : BaseFragment<
        SplashViewModel, FragmentPostFilterTagBinding,
        SplashRepository>(), AMSTitleBarListener, AMSFilterSubListListener {

    /**
     * Scoped to the activity, so the selected ids pushed here can be read by other fragments of
     * the same activity.
     */
    private val viewModel2: FilterViewModel by activityViewModels()
    /**
     * Current selection keyed by tag id; ids taken from the arguments start with empty Tags()
     * placeholders until they are checked again.
     */
    private var tagsList: HashMap<String, Tags> = hashMapOf()
    /**
     * Every displayed tag keyed by id, rebuilt on each loadData call and used as the lookup source
     * when an item is clicked.
     */
    private var tagsMainList: HashMap<String, Tags> = hashMapOf()
    /**
     * Ids shown as checked when the list is drawn; only replaced from the arguments, on clear, or
     * when the left button is clicked.
     */
    private var tagsArrayList: ArrayList<String> = arrayListOf()
    private var valueModelFilter: ValueListFilter = ValueListFilter()
    /**
     * Source list kept so that clearing the filter can redraw the tags without a new request.
     */
    private var tagListFromResp: MutableList<Tags>? = null


    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentPostFilterTagBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() = SplashRepository(
        remoteDataSource.buildApi(ApiInterface::class.java)
    )

    override fun getViewModel() = SplashViewModel::class.java

    //region | Lifecycle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            try {
                if (it.containsKey(API.TAG_ID)) {
                    // If the key holds null, the !! throws; the catch logs it and the selection
                    // stays empty.
                    tagsArrayList = it.getStringArrayList(API.TAG_ID)!!
                    tagsList = HashMap()
                    for(id in tagsArrayList){
                        tagsList[id] = Tags()
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }

        arguments?.let {
            try {
                if (it.containsKey(API.FILTER_DETAILS)) {
                    // API 33 and later use the typed getSerializable overload; older versions fall
                    // back to the untyped call plus a cast.
                    valueModelFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(API.FILTER_DETAILS, ValueListFilter::class.java)!!
                    } else {
                        it.getSerializable(API.FILTER_DETAILS) as ValueListFilter
                    }
                }
            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
        }
        viewModel2.tagsList.observe(viewLifecycleOwner) {
            AMSUtils.showLogs("${it.size}size of the cat")
        }
        binding.titleBarFilterCat.setTitleBarListener(this)
        binding.titleBarFilterCat.setTitleBarHeading("Tags")
        binding.titleBarFilterCat.setRightButton(AMSTitleBar.RightButtonType.CLEAR)
        binding.categoryItems.setFilterListener(this)

        // Only id and name are copied into new Tags objects; a non-empty tag list in the filter
        // details means no server request is made.
        if(valueModelFilter.tagList.isNotEmpty()){
            val value = ArrayList<Tags>()
            for(t in valueModelFilter.tagList){
                val tag = Tags()
                tag.id = t.id
                tag.name = t.name
                value.add(tag)
            }
            tagListFromResp = value
        }
        if(tagListFromResp!=null && tagListFromResp!!.isNotEmpty()){
            loadData(tagListFromResp!!)
        }else{
            // Load tags from the server
            val token = APIData.getInstance().getMasterToken(requireContext())
            // The non-short-circuit and evaluates both checks; the request runs only for a
            // non-empty token other than "0", otherwise nothing loads and the progress bar stays
            // hidden.
            if (token.isNotEmpty() and (token != "0")) {
                viewModel.getAllTags(token)
                binding.progressBar.visibility= View.VISIBLE
            }
            viewModel.getAllTags.observe(viewLifecycleOwner) {
                handleTagsResponse(it)
            }
        }
    }
    //endregion

    private fun handleTagsResponse(it: Resource<List<Tags>>) {
        when (it) {
            is Resource.Success -> {
                // The response is serialized to JSON, stored under "getTags", and the same string
                // is parsed back for display, so the screen and the saved copy match.
                val pagesValue = Gson().toJson(it.value)
                CMSSharePreferences.saveStringSharedPreferences(
                        pagesValue,
                        "getTags",
                        requireContext()
                )
                getPageResponseList(pagesValue)
            }

            is Resource.Failure -> {
                ViewUtils.showErrorScreen("Please try again later!", requireActivity())
            }
            else -> {
                ViewUtils.showErrorScreen("Please try again later!", requireActivity())

            }
        }
        // Runs after every branch, so the progress bar is hidden on success and on error alike.
        binding.progressBar.visibility= View.GONE
    }

    //region | Clear stored filter
    private fun getClearStoredFilter() {
        // Clears both the selection and the checked ids, then redraws with nothing checked; if no
        // source list was ever loaded, the view is not redrawn.
        tagsArrayList = arrayListOf()
        tagsList = hashMapOf()
        tagListFromResp?.let {
            if(it.isNotEmpty()) loadData(it)
        }
    }
    //endregion

    //region | Get stored tags Response
    private fun getPageResponseList(pagesValue: String?) {
        try {
            // TypeToken keeps the generic element type so Gson can build Tags objects rather than
            // generic maps.
            val listTagsType = object : TypeToken<Collection<Tags>>() {}.type
            val tagsData: List<Tags> =
                    Gson().fromJson<Collection<Tags>>(pagesValue, listTagsType).toMutableList()
            tagListFromResp = tagsData.toMutableList()
            AMSUtils.showLogs("${tagsData.size}e")
            loadData(tagsData)
        }catch (e:Exception){
            AMSUtils.showException(e)
        }
    }
    //endregion

    private fun loadData(tagsData: List<Tags>){
        try {
            // This local map shadows the selection field of the same name; it only feeds
            // tagsMainList.
            val tagsList = HashMap<String, Tags>()
            val tagsHashList = arrayListOf<AMSFilterModel>()
            for (tags in tagsData.listIterator()) {
                // Tags without an id are still listed but can never be selected, since clicks find
                // no entry in tagsMainList; with duplicate ids the last one wins.
                if (tags.id != null) {
                    tagsList[tags.id!!] = tags
                }
                tagsHashList.add(AMSFilterModel().apply {
                    itemId = tags.id
                    itemName = tags.name
                })
            }
            tagsMainList = tagsList
            binding.categoryItems.loadData(tagsHashList, tagsArrayList)
        }catch (e:Exception){
            AMSUtils.showException(e)
        }
    }

    //region | Listeners
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        // HashMap keys have no set order, so the published ids may not follow the on-screen order.
        val categoriesList = tagsList.keys.toList()
        tagsArrayList = arrayListOf<String>()
        tagsArrayList.addAll(categoriesList)
        viewModel2.tagsList(tagsArrayList)
        leftButtonHandle(leftButton, this)
    }

    override fun onRightButtonClick(leftButton: AMSTitleBar.RightButtonType) {
        super.onRightButtonClick(leftButton)
        getClearStoredFilter()
    }


    override fun onItemListClick(itemList: AMSFilterModel, isChecked: Boolean) {
        AMSUtils.showLogs("Inside Tags on click ${tagsList.size}")
        try {
            if (itemList.itemId != null) {
                val id = itemList.itemId!!
                // Ids absent from tagsMainList are ignored. For example, checking id "5" copies
                // tagsMainList["5"] into tagsList, and unchecking it removes "5" again.
                if (tagsMainList.containsKey(id)) {
                    val tags = tagsMainList[id]
                    if (isChecked) {
                        tagsList[id] = tags!!
                    } else {
                        if (tagsList.containsKey(id)) tagsList.remove(id)
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }
    //endregion
}

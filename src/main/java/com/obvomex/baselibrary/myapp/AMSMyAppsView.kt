/*
 * A ConstraintLayout that inflates a screen of the user's apps from paged data and shows them as a
 * one-column list or a three-column grid, with search, skip, logout and create actions.
 * Construction inflates the layout, binds the views, builds the list adapter and attaches the
 * listeners. The host then supplies data through updateListView or updateGridView and receives
 * user actions through the AMSMyAppListener passed to setListener. resourceId records which
 * adapter is active, and searching and onRefreshApps refresh that adapter. Both adapters send
 * their load states to gridLoadStates, which switches between the spinner, the list and the
 * timeout panel.
 */
package com.obvomex.baselibrary.myapp

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSFontUtils

class AMSMyAppsView : ConstraintLayout {

    // 1 while the list layout is shown, 0 while the grid layout is shown
    private var resourceId = 1
    private lateinit var recyclerMyApps: RecyclerView
    private lateinit var gridView: ImageView
    private lateinit var searchText: EditText
    private lateinit var progressBar: ProgressBar
    private lateinit var skip: TextView
    private lateinit var logOut: TextView
    private lateinit var linear_timeout: LinearLayout

    private lateinit var create: TextView
    private lateinit var closeSearch: ImageView
    private lateinit var tvMyApps: TextView

    /**
     * Every constructor sets this before initView, so the non-null assertions in setupList and
     * setupGrid hold.
     */
    private var appContext: Context? = null
    /**
     * Stays null until setListener is called, so listener calls made during construction, such as
     * setupListView in initView, do nothing.
     */
    private var mMyAppListener: AMSMyAppListener? = null

    /**
     * Only assigned when the view first switches to grid, so calling updateGridView or refreshing
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mainGridAdapter: AllAppsGridAdapter
    lateinit var mainListAdapter: AllAppsAdapter

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        appContext = context
        initView(context)
    }

    private fun applyDynamicFontsToAllTextElements() {
        if (AMSFontUtils.hasDynamicFonts) {
            tvMyApps.typeface = AMSColorUtils.getOutfitTypeface(ResourceIds.font.outfit_bold, context.resources, context)
            val outfitFont = AMSColorUtils.getOutfitTypeface(ResourceIds.font.outfit_regular, context.resources, context)
            create.typeface = outfitFont
            searchText.typeface = outfitFont
            skip.typeface = outfitFont
            logOut.typeface = outfitFont
        }
    }

    /**
     * Only source.refresh is read, so append and prepend loading never change the views.
     * NotLoading shows the list, Loading shows only the spinner, and Error asks the listener to
     * show a message and reveals the timeout panel.
     */
    private fun gridLoadStates(loadStates: CombinedLoadStates) {
        val loadState = loadStates.source.refresh
        if (loadState is LoadState.NotLoading) {
            linear_timeout.visibility = View.GONE
            recyclerMyApps.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } else if (loadState is LoadState.Loading) {
            linear_timeout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            recyclerMyApps.visibility = View.GONE
        } else if (loadState is LoadState.Error) {
            if (mMyAppListener != null) {
                mMyAppListener!!.showError("Please try again later")
            }
            progressBar.visibility = View.GONE
            linear_timeout.visibility = View.VISIBLE
            recyclerMyApps.visibility = View.GONE
        }
    }

    /**
     * Views must be bound before setupList, because setupList attaches the adapter to
     * recyclerMyApps.
     */
    private fun initView(context: Context) {
        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(ResourceIds.layout.ams_my_apps, this, true)
        recyclerMyApps = findViewById<RecyclerView>(ResourceIds.id.recycler_my_apps)
        gridView = findViewById<ImageView>(ResourceIds.id.img_grid_view)
        searchText = findViewById<EditText>(ResourceIds.id.edt_search)
        progressBar = findViewById<ProgressBar>(ResourceIds.id.progress_bar)
        skip = findViewById<TextView>(ResourceIds.id.txt_skip)
        logOut = findViewById<TextView>(ResourceIds.id.txt_logout)
        create = findViewById<TextView>(ResourceIds.id.txt_create)
        closeSearch = findViewById<ImageView>(ResourceIds.id.img_close)
        linear_timeout = findViewById<LinearLayout>(ResourceIds.id.ll_timeout)
        tvMyApps = findViewById<TextView>(ResourceIds.id.txt_forgot_password_head)
        tvMyApps.text = context.getString(ResourceIds.string.my_apps)
        setupList()
        setupListView()
        // A second listener on the list adapter hides the spinner once refresh leaves Loading,
        // which also hides the spinner that the logout click shows. The grid adapter gets no such
        // listener.
        mainListAdapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh != LoadState.Loading) {
                progressBar.visibility = View.GONE
            }
        }
        gridView.setOnClickListener { setupRecyclerLayout() }
        // On the search action, the trimmed query goes to the listener first and then the active
        // adapter reloads its paging source. Returning false lets the editor's default handling
        // run.
        searchText.setOnEditorActionListener { _, actionId, _ ->
            // 3 is the IME search action
            if (actionId == 3) {
                if (mMyAppListener != null) {
                    mMyAppListener!!.onSearchClicked(searchText.text.toString().trim())
                }
                if (resourceId == 1) {
                    mainListAdapter.refresh()
                } else {
                    mainGridAdapter.refresh()
                }
            }
            false
        }
        skip.setOnClickListener {
            if (null != mMyAppListener) {
                mMyAppListener!!.onSkipButtonClicked()
            }
        }
        logOut.setOnClickListener {
            // The spinner is shown before the callback, so it is already visible while the host
            // handles logout.
            progressBar.visibility = View.VISIBLE
            if (null != mMyAppListener) {
                mMyAppListener!!.onLogoutClicked()
            }
        }
        create.setOnClickListener {
            if (mMyAppListener != null) {
                mMyAppListener!!.onCreateButtonClicked()
            }
        }
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the close icon's space, so the search row does
                // not shift as text appears.
                if (s!!.length > 0) {
                    closeSearch.visibility = View.VISIBLE
                } else {
                    closeSearch.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        closeSearch.setOnClickListener {
            // Clearing the text fires onTextChanged, which hides the close icon.
            searchText.setText("")
            if (mMyAppListener != null) {
                mMyAppListener!!.onCloseSearch()
            }
        }
        applyDynamicFontsToAllTextElements()
    }

    /**
     * Each call builds a new adapter with no data and registers a new load-state listener, so the
     * grid stays empty until the host submits data through updateGridView.
     */
    private fun setupGrid() {
        mainGridAdapter = AllAppsGridAdapter(appContext!!) { app: AMSAllAppValue ->
            if (mMyAppListener != null) {
                mMyAppListener!!.loadApp(app)
            }
        }
        mainGridAdapter.addLoadStateListener { combinedLoadStates -> gridLoadStates(combinedLoadStates) }
        // Three columns per row.
        recyclerMyApps.setLayoutManager(GridLayoutManager(appContext!!, 3))
        recyclerMyApps.setAdapter(mainGridAdapter)
    }

    private fun setupGridView() {
        mMyAppListener?.setupGridView()
    }

    private fun setupList() {
        mainListAdapter = AllAppsAdapter(appContext!!) { app: AMSAllAppValue ->
            if (mMyAppListener != null) {
                mMyAppListener!!.loadApp(app)
            }
        }
        mainListAdapter.addLoadStateListener { combinedLoadStates -> gridLoadStates(combinedLoadStates) }
        recyclerMyApps.setLayoutManager(LinearLayoutManager(appContext!!))
        recyclerMyApps.setAdapter(mainListAdapter)
    }

    private fun setupListView() {
        mMyAppListener?.setupListView()
    }

    /**
     * The icon shows the layout the next tap switches to. For example, with resourceId 1 a tap
     * sets it to 0, builds the grid, shows the list icon and asks the host for grid data. The list
     * adapter is rebuilt the same way on the way back, so its earlier data is dropped.
     */
    private fun setupRecyclerLayout() {
        when (resourceId) {
            0 -> {
                resourceId = 1
                gridView.setImageResource(ResourceIds.drawable.menu_app_grid)
                setupList()
                setupListView()
            }

            1 -> {
                resourceId = 0
                setupGrid()
                gridView.setImageResource(ResourceIds.drawable.menu_app_list)
                setupGridView()
            }
        }
    }


    /**
     * Clears the query, tells the listener the search closed, and reloads whichever adapter
     * resourceId marks as active.
     */
    fun onRefreshApps() {
        searchText.setText("")
        mMyAppListener?.onCloseSearch()
        if (resourceId == 1)
            mainListAdapter.refresh()
        else
            mainGridAdapter.refresh()

    }

    fun setListener(amsMyAppListener: AMSMyAppListener) {
        mMyAppListener = amsMyAppListener
    }

    /**
     * submitData suspends, so this must run in a coroutine, typically the one collecting the
     * grid's paging flow.
     */
    suspend fun updateGridView(item: PagingData<AMSAllAppValue>) {
        mainGridAdapter.submitData(item)
    }

    /**
     * Same as updateGridView but for the list adapter, which exists from construction, so this can
     * be called before any layout switch.
     */
    suspend fun updateListView(item: PagingData<AMSAllAppValue>) {
        mainListAdapter.submitData(item)
    }

}

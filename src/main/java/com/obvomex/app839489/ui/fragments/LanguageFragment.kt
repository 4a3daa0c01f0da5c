/*
 * Shows a vertical list of languages, asks for confirmation in a bottom sheet and then saves the
 * chosen language and restarts through EmptyActivity. The list comes from createList, is sorted by
 * name and has the currently stored language marked as checked. Tapping a row stores that item in
 * languageData and then opens the sheet, so languageData is always set before the sheet's action
 * button can read it. Confirming writes name, title and base code to preferences, and closing the
 * sheet in any way rebinds the list.
 */
package com.obvomex.app839489.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentLanguageBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.network.models.CustomerLanguageModel
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.EmptyActivity
import com.obvomex.app839489.ui.adapters.LanguageAdapter
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

import com.google.android.material.bottomsheet.BottomSheetDialog

class LanguageFragment : BaseFragment<SplashViewModel, FragmentLanguageBinding, SplashRepository>(),Animation.AnimationListener, AMSTitleBarListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun getFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding = FragmentLanguageBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Late-initialised by the adapter's click callback; reading it before any row is tapped would
     * throw.
     */
    private lateinit var languageData: CustomerLanguageModel
    private val languageName = "English"

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topLayout.setTitleBarListener(this)
        binding.topLayout.setTitleBarHeading(resources.getString(R.string.language))

        bottomSheetDialog = BottomSheetDialog(requireContext())

        val list = createList()

        if (list.size > 1)
            // Sorting uses String's natural order, which is case-sensitive, so "english" would
            // sort after "Zulu".
            list.sortBy { it.name }

        // "0" means no stored value: the saved name is tried first, then "defLanguageName", then
        // "English". An empty saved name skips both fallbacks and leaves every row's checked state
        // as created.
        var name = CMSSharePreferences.getStringSharedPreferences("languageName", requireContext())
        if (name == "0") {
            name = CMSSharePreferences.getStringSharedPreferences("defLanguageName", requireContext())
            if (name == "0")
                name = languageName
        }
        if (name.isNotEmpty()) {
            for (i in list) {
                // Each row is checked only on an exact name match, which clears any earlier check.
                i.isChecked = i.name == name
            }

        }
        val adapter = LanguageAdapter(list, requireContext()) {
            languageData = it
            showBottomSheet()
        }

        binding.languageItemsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.languageItemsRecycler.isNestedScrollingEnabled = true
        binding.languageItemsRecycler.adapter = adapter

        // Every row is rebound after the sheet closes, whether through cancel or otherwise.
        bottomSheetDialog.setOnDismissListener {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The three preference writes happen in order. If one throws, the earlier writes remain, the
     * stack trace is printed and no activity is started.
     */
    private fun setLanguage(it: CustomerLanguageModel) {
        try {
            API.languageAPI = it.name

            CMSSharePreferences.saveStringSharedPreferences(it.name, "languageName", requireContext())
            CMSSharePreferences.saveStringSharedPreferences(it.title, "languageTitle", requireContext())
            // Only the base code before the first hyphen is stored, e.g. "fr-CA" is saved as "fr".
            CMSSharePreferences.saveStringSharedPreferences(it.code.split("-")[0], API.LANG, requireContext())
            val emptyActivity = Intent(requireContext(), EmptyActivity::class.java)
            startActivity(emptyActivity)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun showBottomSheet() {

        // The content view is set again on every call, so the cancel and action views are found
        // and wired freshly each time the sheet opens.
        bottomSheetDialog.setContentView(R.layout.layout_ams_language_bottom_sheet)

        val cancel = bottomSheetDialog.findViewById<ImageView>(R.id.cancel)
        val action = bottomSheetDialog.findViewById<TextView>(R.id.action)

        cancel!!.setOnClickListener { bottomSheetDialog.dismiss() }
        action!!.setOnClickListener {
            // languageData is read when the button is tapped, so it reflects the row tapped most
            // recently.
            setLanguage(languageData)
        }
        bottomSheetDialog.show()
    }
    override fun getViewModel() = SplashViewModel::class.java

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this)
    }
}

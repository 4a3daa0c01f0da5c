/*
 * Builds a language picker from the shared AMSLanguageView and, once the user confirms a choice,
 * switches the app's language. On view creation it fills an AMSLanguageValue with this fragment as
 * listener and picks the language to mark as selected from stored preferences, falling back to
 * "English". When a language is picked, onLanguageSelected shows a confirmation bottom sheet if
 * the device is online; on confirm it sets API.languageAPI, resets the source language and starts
 * EmptyActivity with the chosen language as extras. Offline, it reports the dismissal back to the
 * view at once and shows a toast instead. The animation callbacks do nothing.
 */
package com.obvomex.app839489.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast

import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.databinding.FragmentLanguageComposeBinding
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.EmptyActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.language.AMSLanguageListener
import com.obvomex.baselibrary.language.AMSLanguageValue
import com.obvomex.baselibrary.language.AMSLanguageView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils

class LanguageComposeFragment : BaseFragment<SplashViewModel, FragmentLanguageComposeBinding, SplashRepository>() , Animation.AnimationListener,
    AMSTitleBarListener, AMSLanguageListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLanguageComposeBinding  = FragmentLanguageComposeBinding.inflate(inflater, container, false)

    override fun getFragmentRepository() = SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * Last-resort language name, used when neither preference key holds a value.
     */
    private val languageName = "English"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val amsLanguageView: AMSLanguageView = binding.amsLanguageView
        amsLanguageView.createLanguageView(
            AMSLanguageValue().apply {
                languageListener=this@LanguageComposeFragment
                titleBarLeftButton = AMSTitleBar.LeftButtonType.BACK
                titleHeading = resources.getString(R.string.language)

                // The saved "languageName" is read only when the source and downloaded languages
                // differ; otherwise selectedLanguage keeps whatever AMSLanguageValue already
                // holds.
                if(AMSLanguageUtils.getSourceLanguage() != AMSLanguageUtils.getDownloadedLanguage()) {
                    selectedLanguage = CMSSharePreferences.getStringSharedPreferences("languageName", requireContext())
                }

                // Fallback chain, with "0" treated as "not stored": saved name, then
                // "defLanguageName", then languageName. For example, an empty saved name with
                // "defLanguageName" equal to "0" ends at "English".
                if (selectedLanguage.isEmpty() || selectedLanguage == "0"){
                    val lan = CMSSharePreferences.getStringSharedPreferences("defLanguageName", requireContext())
                    selectedLanguage = if (lan == "0") this@LanguageComposeFragment.languageName else lan
                }
            })
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this@LanguageComposeFragment)
    }

    override fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButtonType) {
        leftButtonHandle(leftButton, this@LanguageComposeFragment)
    }

    override fun getViewModel(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * The two callbacks let the language view react to the user's choice: onBottomSheetDismiss
     * when the change is cancelled or cannot go ahead, and onLanguageChangeConfirm when it is
     * accepted.
     */
    override fun onLanguageSelected(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onBottomSheetDismiss: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    ) {
        if (AMSUtils.checkForInternet(requireContext())) {
            val bottomSheet = BottomSheetCommonFragment()
            val bundle = Bundle()
            // The "bottom_sheet" argument tells BottomSheetCommonFragment which kind of sheet this
            // is.
            bundle.putString("bottom_sheet", "language")
            bottomSheet.arguments = bundle

            bottomSheet.config = BottomSheetModel().apply {
                dialogTitle = getString(R.string.change_language)
                dialogDescription = getString(R.string.language_packs_may_contain_incomplete_translations_and_not_all_text_will_be_available)
                negativeButtonText = getString(R.string.cancel)
                positiveButtonText = getString(R.string.change)
            }

            bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)

            bottomSheet.listener = object : BottomSheetDualButtonListener {
                override fun onPositiveButtonClick() {
                    onLanguageChangeConfirm.invoke()

                    // Detaching the listener before dismissing means no further button callbacks
                    // from this sheet reach the fragment.
                    bottomSheet.listener = null
                    bottomSheet.dismiss()
                    API.languageAPI = languageName

                    // The source language is reset from the value stored under API.DEFAULT_LANG,
                    // not from the newly chosen language.
                    AMSLanguageUtils.setSourceLanguage(CMSSharePreferences.getStringSharedPreferences(
                        API.DEFAULT_LANG,
                        this@LanguageComposeFragment.requireContext()
                    ))

                    val emptyActivity = Intent(requireContext(), EmptyActivity::class.java)
                    // Only the part before the first hyphen is passed on, so "pt-BR" becomes "pt";
                    // a code with no hyphen passes through unchanged.
                    emptyActivity.putExtra(API.LANG, languageCode.split("-")[0])
                    emptyActivity.putExtra("languageName", languageName)
                    emptyActivity.putExtra("languageTitle", languageTitle)
                    startActivity(emptyActivity)

                }

                override fun onNegativeButtonClick() {
                    onBottomSheetDismiss.invoke()
                }
            }
        } else {
            // Offline, no sheet is shown; the view is told the change was dismissed, and the
            // message string goes to downloadLanguageStaticModel. Its callback's value is shown as
            // a short toast.
            onBottomSheetDismiss.invoke()
            AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.you_re_offline_language_change_limited)) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

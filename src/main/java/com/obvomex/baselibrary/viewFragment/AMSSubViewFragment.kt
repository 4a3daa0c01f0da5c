/*
 * Hosts child fragments in a container inside its own layout, taking a position and a string from
 * its arguments. Once its view exists it hands itself and the position to the listener through
 * callSubFragment, and children are then added through setView. setListener must run before the
 * view is created, or that callback is skipped.
 */
package com.obvomex.baselibrary.viewFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.utils.CommonUtils

class AMSSubViewFragment : Fragment() {
    private var param1: Int? = null
    private var param2: String? = null

    private var amsViewListener: AMSViewListener? = null
    private lateinit var subContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ams_sub_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            subContainer = view.findViewById(R.id.subviewcontainer)
            // param1 is null only when no arguments bundle was set; the exception that follows is
            // caught below and only logged.
            amsViewListener?.callSubFragment(param1!!, this)
        } catch (e: Exception) {
            CommonUtils.showException(e)
        }
    }

    fun setListener(amsViewListener: AMSViewListener) {
        this.amsViewListener = amsViewListener
    }

    fun setView(fragment: Fragment, position: Int) {
        // Skips the transaction when the fragment is not attached, since childFragmentManager
        // would throw then; the child is dropped silently.
        if (isAdded){
            childFragmentManager
                .beginTransaction()
                .add(R.id.subviewcontainer, fragment, ("First"+position))
                .commit()
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: Int, param2:String) =
            AMSSubViewFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

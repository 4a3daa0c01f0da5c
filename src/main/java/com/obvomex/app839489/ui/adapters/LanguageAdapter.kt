/*
 * Shows languages in a RecyclerView, each row with a name, a title and a radio button, and keeps
 * one selection. A radio click sets the checked flag only on entries with that name, passes the
 * model to the caller's callback, and then redraws every row.
 */
package com.obvomex.app839489.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvomex.app839489.R
import com.obvomex.app839489.network.models.CustomerLanguageModel

class LanguageAdapter(
    private val itemList: ArrayList<CustomerLanguageModel>,
    var context: Context,
    private val onItemClicked: (CustomerLanguageModel) -> Unit
) :
    RecyclerView.Adapter<LanguageAdapter.CustomViewHolder>() {

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val languageText: TextView = view.findViewById(R.id.tv_language)
        val translationText: TextView = view.findViewById(R.id.tv_translation)
        val btnRadio: RadioButton = itemView.findViewById(R.id.btn_radio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.language_list_item, parent, false
        )
        return CustomViewHolder(itemView)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val languageModel = itemList[position]
        holder.languageText.text = languageModel.name
        holder.translationText.text = languageModel.title

        holder.btnRadio.isChecked = languageModel.isChecked

        // The flags are updated before the callback, so the callback sees the new selection in the
        // list. The full refresh then redraws the rows that lost their check.
        holder.btnRadio.setOnClickListener {
            removeOtherChecks(languageModel.name)
            onItemClicked.invoke(languageModel)
            notifyDataSetChanged()
        }
    }

    private fun removeOtherChecks(selectedLanguage: String) {
        for (language in itemList) {
            // Matching is by name, so two entries with the same name would both stay checked.
            language.isChecked = language.name == selectedLanguage
        }
    }
}

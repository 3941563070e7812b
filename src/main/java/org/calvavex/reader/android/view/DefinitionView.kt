/*
 * A panel that shows a word's definitions, one MeaningView per inflection. Callers switch it
 * between loading, results and not-found through showLoading, showDefinition and
 * showDefinitionNotFound, and each of these drives loadContentLayout. The close button notifies
 * onCloseClickListener and then empties the meanings container.
 */
package org.calvavex.reader.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.calvavex.dictionary.domain.model.WordDefinitions
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.DefinitionViewBinding

class DefinitionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var onCloseClickListener: (() -> Unit)? = null
    lateinit var binding: DefinitionViewBinding

    init {
        binding = DefinitionViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.definition_view, this, true)
        )
        with(binding) {
            orientation = VERTICAL
            isClickable = true
            closeBtn.setOnClickListener {
                onCloseClickListener?.invoke()
                // This runs after the listener, so the listener still sees the meanings that were
                // on screen.
                binding.wordDefinitionMeaningContainer.removeAllViews()
            }
        }
    }

    fun showDefinition(wordDefinition: WordDefinitions) {
        with(binding) {
            // Old meanings are removed first, so repeated calls do not stack views from earlier
            // words.
            wordDefinitionMeaningContainer.removeAllViews()
            worldTitleTv.text = wordDefinition.word
            wordDefinition.inflections.forEach { item ->
                val meaningView = MeaningView(context)
                // The flag is true only for a single inflection whose word equals the looked-up
                // word. For example, "run" with the one inflection "run" gives true, and "run"
                // with "ran" gives false.
                val isTheOnly = wordDefinition.inflections.size == 1 && wordDefinition.word == item.word
                meaningView.showMeaning(item, isTheOnly)
                wordDefinitionMeaningContainer.addView(meaningView)
            }
            // An empty inflections list shows the no-results text instead of the scroll view.
            val hasResults = wordDefinition.inflections.isNotEmpty()
            noResultsTv.visibility = if (hasResults) View.GONE else View.VISIBLE
            wordDefinitionsSv.visibility = if (hasResults) View.VISIBLE else View.GONE
            loadContentLayout.showContent(true)
        }
    }

    fun showDefinitionNotFound(word: String) {
        with(binding) {
            worldTitleTv.text = word
            // The container is not cleared here, so meanings from an earlier word stay in it but
            // are hidden together with wordDefinitionsSv.
            noResultsTv.visibility = View.VISIBLE
            wordDefinitionsSv.visibility = View.GONE
            loadContentLayout.showContent(true)
        }
    }

    fun showLoading() {
        binding.loadContentLayout.showLoading()
    }
}

/*
 * Fills a vertical layout with a word's definitions, one inflated row per word type, under an
 * optional word header. Meanings are grouped by type, and each group's texts are joined with
 * newlines into one block. The block passes through Cleaner.clean before display, and the row
 * title shows the type's localized text.
 */
package org.calvavex.reader.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.calvavex.dictionary.domain.model.WordDefinition
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.MeaningViewBinding
import org.calvavex.reader.android.databinding.WordDefinitionViewBinding
import org.calvavex.render.ui.reader.getLocalizedText

class MeaningView(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr) {

    private val meaningContainer: LinearLayout
    private lateinit var binding: MeaningViewBinding

    init {
        val v = View.inflate(getContext(), R.layout.meaning_view, this)
        // Definition rows are appended to this inner container, not directly to this layout.
        meaningContainer = v.findViewById(R.id.meaning_container)
        binding = MeaningViewBinding.bind(v)
    }

    fun showMeaning(wordDefinition: WordDefinition, hideWord: Boolean) {
        binding.worldMeaningTv.setText(wordDefinition.word)
        // When hideWord is true, the header is set to GONE, so it takes no space.
        binding.worldMeaningTv.visibility = if (hideWord) View.GONE else View.VISIBLE
        // groupBy keeps the order in which types first appear. For example, noun A, verb B, noun C
        // gives the noun block "A\nC" followed by the verb block "B".
        val typedMeaningsList = wordDefinition.meanings.groupBy { it.type }
        val typedCompactMeaningsString = typedMeaningsList.mapValues { typeMeaning ->
            typeMeaning.value.map { meaning ->
                meaning.meaning
            }.joinToString("\n")
        }

        typedCompactMeaningsString.forEach {
            // Inflating with a null parent means the row's root layout parameters from XML are not
            // applied. The row takes the container's default parameters when it is added.
            val layoutView = LayoutInflater.from(context).inflate(R.layout.word_definition_view, null)
            val view = WordDefinitionViewBinding.bind(layoutView)
            val type = it.key.getLocalizedText().toString(context)
            val value = it.value
            view.wordTypeTitleTv.setText(type)
            view.wordTypeDefinitionTv.setText(Cleaner.clean(value))
            meaningContainer.addView(layoutView)
        }
    }

}

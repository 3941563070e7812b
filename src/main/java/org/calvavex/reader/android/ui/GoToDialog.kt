/*
 * Runs a "go to page" dialog for the reader. It loads the book's table of contents, lets the user
 * pick an entry in a spinner, and counts that entry's pages with a counter view attached to
 * rootView. It then checks the typed page number and hands back the chosen resource, a zero-based
 * page index and the page count through a callback. The job, binding, textWatcher and counter view
 * are shared across the flow. Construction attaches the counter view and the lifecycle observer;
 * show() starts the load; any dismissal cancels the job and undoes both attachments.
 */
package org.calvavex.reader.android.ui

import android.app.Dialog
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.error.DataSerializationException
import com.melreria.kotlin.error.HarmonyException
import com.melreria.kotlin.error.OperationNotSupportedException
import com.melreria.kotlin.error.QueryNotSupportedException

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.text.Regex

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.calvavex.reader.android.R
import org.calvavex.reader.android.content.EPubPageCounterView
import org.calvavex.reader.android.databinding.ReaderGoToDialogBinding
import org.calvavex.reader.domain.interactors.bookinfo.GetTableOfContentsInteractor
import org.calvavex.reader.domain.model.Resource
import org.calvavex.render.di.domainComponent
import org.calvavex.render.model.ReaderFont

/**
 * The safe-area and counter-size values are used only during construction, to build and attach the
 * counter view, so they are not kept as fields.
 */
class GoToDialog(
    private val activity: AppCompatActivity,
    private val rootView: ViewGroup,
    safeAreaTop: Int,
    safeAreaBottom: Int,
    counterViewWidth: Int,
    counterViewHeight: Int,
    private val font: ReaderFont,
    private val zoomPercentage: Int,
    private val logger: Logger
) : LifecycleObserver, CoroutineScope {

    /**
     * Parent of every coroutine launched here. It is cancelled in onDismiss, so a
     * table-of-contents load still running when the dialog closes stops instead of touching the
     * dismissed views.
     */
    private val job: CompletableJob = Job()
    private val getTableOfContentsInteractor = domainComponent().getTableOfContentsInteractor

    /**
     * Counts pages using the font and zoom passed in. It has to be attached to rootView at the
     * given size before counting, which init does.
     */
    val ePubPageCounterView = EPubPageCounterView(
        rootView.context,
        safeAreaTop,
        safeAreaBottom
    )

    // Dialog
    val dialog: Dialog
    private val dialogContentView: View
    lateinit var binding: ReaderGoToDialogBinding
    /**
     * Kept in a field so the same instance can be removed later. Without that, each spinner
     * selection would stack another watcher that validates against an older page count.
     */
    var textWatcher: TextWatcher? = null

    /**
     * The visual settings are applied before the view is attached. Registering as an observer lets
     * the activity's pause close the dialog.
     */
    init {
        ePubPageCounterView.setVisualSettings(font, zoomPercentage)

        Log.d("Reader Go To", "Go init")
        activity.lifecycle.addObserver(this)
        rootView.addView(
            ePubPageCounterView,
            counterViewWidth,
            counterViewHeight
        )

        // Create dialog
        dialog = Dialog(activity)

        dialogContentView = LayoutInflater.from(activity).inflate(R.layout.reader_go_to_dialog, null)
        binding = ReaderGoToDialogBinding.bind(dialogContentView)

        binding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogContentView)
        // Every way of closing the dialog ends here (cancel, done, pause), so cleanup runs exactly
        // once per dismissal.
        dialog.setOnDismissListener { onDismiss() }
    }

    /**
     * Reverses the work done in init and show: it cancels pending work, detaches the watcher,
     * removes and destroys the counter view, and unregisters from the lifecycle.
     */
    private fun onDismiss() {
        job.cancel()
        binding.searchEt.removeTextChangedListener(textWatcher)
        rootView.removeView(ePubPageCounterView)
        ePubPageCounterView.destroy()
        activity.lifecycle.removeObserver(this)
    }

    private fun onDisplayError() {
        binding.loading.visibility = View.GONE
        binding.searchTil.visibility = View.INVISIBLE
        binding.error.visibility = View.VISIBLE
    }

    /**
     * Clears the text and any error so that a number typed for the previous entry is not checked
     * against the new entry's page count.
     */
    fun onDisplayLoading() {
        binding.loading.visibility = View.VISIBLE
        binding.searchTil.visibility = View.INVISIBLE
        binding.error.visibility = View.GONE
        binding.searchEt.text = null
        binding.searchTil.error = null
        binding.searchTil.requestLayout()
    }

    fun onDisplayPageSelector() {
        binding.loading.visibility = View.GONE
        binding.searchTil.visibility = View.VISIBLE
        binding.error.visibility = View.GONE
    }

    /**
     * Example with maxPageCount 120: "45" enables Done with no error. "" disables Done and shows
     * no error. "abc" shows the no-number error. "150" shows the max-pages error. "0" passes and
     * later maps to page index 0.
     */
    private fun validate(regex: Regex, maxPageCount: Int, currentText: String) {
        val matches = regex.matches(currentText)
        // Digit strings too long for an Int count as above the page limit
        val finalState = matches && (currentText.toIntOrNull()?.let { it <= maxPageCount } ?: false)
        binding.doneBtn.isEnabled = finalState

        when {
            finalState || currentText.isEmpty() -> {
                binding.searchTil.error = null
                binding.searchTil.requestLayout()
            }
            !matches -> {
                binding.searchTil.error = activity.getString(R.string.ls_error_no_number)
            }
            // Reached only with a matching, non-empty text whose value is over the limit, because
            // the first branch already took every passing text.
            !finalState -> {
                binding.searchTil.error = activity.getString(R.string.ls_error_max_pages, maxPageCount)
            }
        }
    }

    /**
     * Pausing the activity dismisses the dialog, which also runs the full cleanup in onDismiss.
     */
    @Suppress("unused")
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        dialog.dismiss()
    }

    /**
     * Combining the job with the Main dispatcher lets the launched block update views directly,
     * and ties its lifetime to the job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun show(
        initialResource: Resource,
        onDestinationSelected: (Resource, Int, Int) -> Unit
    ) {
        // The dialog first shows its loading state and stays there until the table of contents
        // arrives or fails.
        onDisplayLoading()

        launch {
            runCatching {
                getTableOfContentsInteractor()
            }.onSuccess { resources ->
                if (resources.isEmpty()) {
                    logger.w("Reader Go To", "Empty TOC")
                    onDisplayError()
                    return@onSuccess
                }

                binding.tocSpinner.adapter = ArrayAdapter(
                    activity,
                    android.R.layout.simple_dropdown_item_1line,
                    android.R.id.text1,
                    resources.map { it.title }
                )

                binding.tocSpinner.setSelection(resources.indexOf(initialResource))
                // Page counting begins only from this callback, so the loading state stays visible
                // until the spinner reports a selection.
                binding.tocSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        onDisplayLoading()
                        val selectedResource = resources[position]

                        // The callback receives a map keyed by resource. getValue throws if the
                        // selected resource is missing from that map.
                        ePubPageCounterView.countPages(
                            listOf(selectedResource)
                        ) {
                            val pageCount = it.getValue(selectedResource)
                            val regex = "[0-9]+".toRegex()
                            binding.searchEt.hint = activity.getString(R.string.go_to_hint, pageCount)
                            binding.searchEt.inputType = InputType.TYPE_CLASS_NUMBER
                            // Drops the watcher from any earlier selection before a new one bound
                            // to this entry's pageCount replaces it.
                            binding.searchEt.removeTextChangedListener(textWatcher)

                            textWatcher = object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) = Unit

                                override fun onTextChanged(
                                    s: CharSequence,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) = Unit

                                override fun afterTextChanged(s: Editable) {
                                    validate(regex, pageCount, s.toString())
                                }
                            }

                            binding.searchEt.addTextChangedListener(textWatcher)
                            // onDisplayLoading has just cleared the text, and the regex needs at
                            // least one digit, so Done starts disabled.
                            binding.doneBtn.isEnabled = regex.matches(binding.searchEt.text.toString())
                            binding.searchEt.requestFocus()
                            // Typed numbers are one-based: "1" and "0" both become index 0, and
                            // "45" becomes 44. The page count is passed along unchanged.
                            binding.doneBtn.setOnClickListener {
                                onDestinationSelected(
                                    selectedResource,
                                    max(Integer.parseInt(binding.searchEt.text.toString()).minus(1), 0),
                                    pageCount
                                )
                                dialog.dismiss()
                            }

                            onDisplayPageSelector()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                }
            }.onFailure {
                // Rethrowing cancellation lets a dismissal-triggered cancel end the coroutine
                // quietly instead of showing the error state.
                if (it is CancellationException) throw it
                // Branches are checked in order. The three listed types and any unrecognised error
                // are logged as errors and reported as issues. Any other HarmonyException is only
                // debug-logged.
                when (it) {
                    is OperationNotSupportedException, is QueryNotSupportedException, is DataSerializationException -> {
                        logger.e("Reader Go To", it.stackTraceToString())
                        logger.sendIssue("Reader Go To", it.stackTraceToString())
                    }
                    is HarmonyException -> {
                        logger.d("Reader Go To", it.stackTraceToString())
                    }
                    else -> {
                        logger.e("Reader Go To", it.stackTraceToString())
                        logger.sendIssue("Reader Go To", it.stackTraceToString())
                    }
                }

                // Every failure, whatever its branch, also logs its message and switches the
                // dialog to the error state.
                logger.e("Reader Go To", "Get TOC error: ${it.message}")
                onDisplayError()
            }
        }

        // Shown right away in the loading state, without waiting for the launched load.
        dialog.show()
    }

    companion object
}

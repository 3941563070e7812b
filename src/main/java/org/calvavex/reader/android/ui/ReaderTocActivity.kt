/*
 * Shows a table of contents and hands the chosen entry back to the activity that opened it. The
 * presenter pushes its state through the three display callbacks, which switch the content layout
 * between loading, error and content. Dependencies are injected before anything else, and the
 * binding is inflated before presenter.onViewLoaded, because the callbacks touch the binding.
 * Picking an entry puts it in the result under "result.toc.entry" and finishes. On television
 * builds the toolbar is replaced by an underlined title.
 */
package org.calvavex.reader.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewbinding.ViewBinding
import org.calvavex.reader.android.R
import org.calvavex.reader.android.ReaderAndroid
import org.calvavex.reader.android.databinding.ReaderTocActivityBinding
import org.calvavex.reader.android.helper.ApiLevel
import org.calvavex.reader.android.helper.tintCompat
import org.calvavex.reader.android.helper.toErrorMessage
import org.calvavex.reader.domain.model.Resource
import org.calvavex.render.di.renderComponent
import org.calvavex.render.ui.toc.ReaderTocPresenter

open class ReaderTocActivity : AppCompatActivity(), ReaderTocPresenter.View {
    private lateinit var binding: ReaderTocActivityBinding
    private lateinit var presenter: ReaderTocPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        setContentView(getContentViewBinding().root)
        presenter.onViewLoaded()
        // The isTelevision resource decides the chrome: on television the toolbar is hidden and an
        // underlined title is shown instead, and elsewhere a themed action bar with an up arrow is
        // used.
        with(resources.getBoolean(R.bool.isTelevision)) {
            when (this) {
                true -> {
                    binding.apply {
                        toolbar.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.paintFlags = tvTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                }
                false -> initActionBar()
            }
        }
        with(binding.tocRv) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The binding is stored here as a side effect, so this must run before any code that reads
     * binding.
     */
    private fun getContentViewBinding(): ViewBinding = ReaderTocActivityBinding.inflate(
        layoutInflater
    ).also { binding = it }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        // Window.statusBarColor exists only from Lollipop (API 21), so older devices keep the
        // theme's status bar.
        if (ApiLevel.hasLollipop()) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.secondary_dark)
        }
        supportActionBar?.let {
            it.title = getString(R.string.ls_toc)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(
                VectorDrawableCompat.create(resources, R.drawable.ic_arrow_back, theme)!!
                        .tintCompat(this@ReaderTocActivity, android.R.color.white)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like back, and if setResult was never called the caller
            // receives RESULT_CANCELED.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun injectDependencies() {
        presenter = renderComponent().tocPresenter(view = this)
    }

    override fun onDisplayError(throwable: Throwable) {
        // The retry action goes back to the presenter, which is expected to call onDisplayLoading
        // and then one of the other display callbacks again.
        binding.loadContentLayout.showError(
            message = throwable.toErrorMessage(context = this),
            R.string.ls_generic_retry,
            { presenter.onEventRetry() }
        )
    }

    override fun onDisplayLoading() {
        binding.loadContentLayout.showLoading()
    }

    override fun onDisplayTocEntries(entries: List<Resource>) {
        binding.loadContentLayout.showContent(true)
        // Each delivery of entries builds a new adapter, replacing any earlier list rather than
        // merging with it.
        binding.tocRv.adapter = TocEntriesAdapter(this, entries) { tocEntry ->
            val parentIntent = Intent().apply {
                putExtra("result.toc.entry", tocEntry)
            }
            setResult(Activity.RESULT_OK, parentIntent)
            finish()
        }
    }

    companion object {
        /**
         * The target class is read from ReaderAndroid.tocReaderClass, so the launched activity can
         * be a subclass of this open class.
         */
        fun getIntent(context: Context): Intent = Intent(context, ReaderAndroid.tocReaderClass)
    }
}

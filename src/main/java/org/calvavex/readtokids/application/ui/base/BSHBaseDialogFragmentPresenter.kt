package org.calvavex.readtokids.application.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView

/**
 * Base for dialog screens with a presenter, the dialog counterpart of BSHBaseFragment: it inflates
 * the view binding, asks the presenter for branding once the view exists and tracks the screen on
 * resume.
 */
abstract class BSHBaseDialogFragmentPresenter<VB : ViewBinding, P : BSHBasePresenter<V>, V : BSHBaseView> :
    DialogFragment(), BSHBaseView {

    private var _binding: VB? = null
    /**
     * This is valid only after onCreateView has inflated the binding. Reading it earlier throws a
     * NullPointerException.
     */
    val binding: VB get() = _binding!!

    /**
     * Protected, so that in a host screen's `with(fragment) { }` block `presenter` still means the
     * host's own presenter.
     */
    protected abstract val presenter: P
    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists here, so branding applied through onApplyBranding reaches it.
        presenter.onViewPreparedForBranding()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackAnalyticsScreenEvent()
    }
}

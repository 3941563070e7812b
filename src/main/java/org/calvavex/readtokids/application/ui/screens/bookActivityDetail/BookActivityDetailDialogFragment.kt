/*
 * Shows one book activity in a dialog driven by a presenter. newInstance packs an activity id and
 * a book id into the arguments, and onViewCreated reads them back and passes them to the
 * presenter. The presenter then calls the View methods here to fill the layout, switch to the
 * completed state, forward completion to a registered callback, and close. Close clicks and every
 * dismissal go to the presenter, and the presenter's onNotifyCloseBookActivityDetail is what calls
 * dismiss.
 */
package org.calvavex.readtokids.application.ui.screens.bookActivityDetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.screens.bookActivityDetail.BookActivityDetailPresenter
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseDialogFragmentPresenter
import org.calvavex.readtokids.application.ui.widget.toLocalizedString
import org.calvavex.readtokids.databinding.AdatperItemActivitySkillBinding
import org.calvavex.readtokids.databinding.BookActivityDialogBinding

class BookActivityDetailDialogFragment :
  BSHBaseDialogFragmentPresenter<BookActivityDialogBinding, BookActivityDetailPresenter, BookActivityDetailPresenter.View>(),
  BookActivityDetailPresenter.View {

  private val localeProvider: LocaleProvider by lazy { BSHApplication.applicationProvider.localeProvider() }
  private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }
  /**
   * Built on first access with this fragment as the presenter's View, so the presenter is only
   * created once something reads presenter.
   */
  private val presenterLazy by lazy { BSHApplication.sharedAppProvider.bookActivityDetailScreenComponent.presenter(this) }
  private var listener: BookActivityDialogCallback? = null
  private var branding: Branding? = null

  companion object {
    val TAG: String = BookActivityDetailDialogFragment::class.java.simpleName

    /**
     * Both ids are stored as Serializable, yet onViewCreated reads them with getString and getInt;
     * this works because the stored values are a String and an Int.
     */
    fun newInstance(bookActivityId: Int, bookId: String) : BookActivityDetailDialogFragment = BookActivityDetailDialogFragment().apply {
      setStyle(STYLE_NO_TITLE, 0)
      val args = Bundle().apply {
        putSerializable("extra.book.activity", bookActivityId)
        putSerializable("extra.book", bookId)
      }
      arguments = args
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both keys must be present, so the fragment has to be created through newInstance; if either
    // key is missing, the fragment throws.
    if (requireArguments().containsKey("extra.book") && requireArguments().containsKey("extra.book.activity")) {
      val bookId = requireArguments().getString("extra.book")
      val bookActivityId = requireArguments().getInt("extra.book.activity")
      presenter.onViewLoaded(bookActivityId, bookId!!)
    } else {
      throw IllegalStateException("Missing mandatory arguments")
    }
  }

  override fun onDisplayBookActivity(bookActivity: BookActivity) {
    binding.apply {
      bookActivityCloseIv.setOnClickListener { presenter.onActionClose() }
      bookActivityCompleteBtn.setOnClickListener { presenter.onActionCompleteActivity() }

      imageLoader.load(bookActivity.category.iconUrl, bookActivityCategoryIv)

      bookActivityCategoryTv.text = bookActivity.category.localizedText.getTranslation(localeProvider)
      bookActivityPlacementTv.text = bookActivity.placement.toLocalizedString(requireContext())
      bookActivityTitleTv.text = bookActivity.title
      bookActivityDescriptionTv.text = bookActivity.description
      // Runs once, after the first layout pass. If the scroll view cannot scroll either up or
      // down, all content fits, so the close icon and complete button are linked directly for up
      // and down focus moves. The listener then removes itself so later layouts do not repeat
      // this.
      scroll.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          if (!scroll.canScrollVertically(1) && !scroll.canScrollVertically(-1)) {
            bookActivityCloseIv.nextFocusDownId = R.id.book_activity_complete_btn
            bookActivityCompleteBtn.nextFocusUpId = R.id.book_activity_close_iv
          }
          scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      })
      // One row is inflated per skill with attachToRoot false and then added explicitly, so rows
      // appear in the flex container in list order.
      bookActivity.skills.forEach { skill ->
        val view = LayoutInflater
          .from(context)
          .inflate(R.layout.adatper_item_activity_skill, bookActivitySkillsFbl, false)
        val skillBinding = AdatperItemActivitySkillBinding.bind(view)
        skillBinding.bookActivitySkillTv.text = skill.name.getTranslation(localeProvider)
        bookActivitySkillsFbl.addView(view)
      }

      // The complete button and the completed group are always opposite, so exactly one of them is
      // visible.
      bookActivityCompleteBtn.visibility = if (bookActivity.isCompleted) View.GONE else View.VISIBLE
      bookActivityCompletedGroup.visibility = if (bookActivity.isCompleted) View.VISIBLE else View.GONE
    }
  }

  /**
   * Switches to the same state that onDisplayBookActivity shows for a completed activity, and
   * leaves the rest of the content unchanged.
   */
  override fun onDisplayActivityCompleted(bookActivity: BookActivity, book: Book) {
    binding.apply {
      bookActivityCompleteBtn.visibility = View.GONE
      bookActivityCompletedGroup.visibility = View.VISIBLE
    }
  }

  fun setListener(listener: BookActivityDialogCallback?) {
    this.listener = listener
  }

  /**
   * The presenter is told before the base dismissal runs, so back presses and outside taps also
   * reach the presenter.
   */
  override fun onDismiss(dialog: DialogInterface) {
    presenter.onActionClose()
    super.onDismiss(dialog)
  }

  override fun onApplyBranding(branding: Branding) {
    this.branding = branding
  }

  /**
   * If no listener has been set, the completion is not forwarded anywhere.
   */
  override fun onNotifyActivityCompleted(bookActivity: BookActivity) {
    listener?.onActivityCompleted(bookActivity)
  }

  override fun onNotifyCloseBookActivityDetail() {
    dismiss()
  }

  override val presenter get() = presenterLazy

  interface BookActivityDialogCallback {
    fun onActivityCompleted(bookActivity: BookActivity)
  }

  /**
   * attachToRoot is false because the dialog framework attaches the returned view itself.
   */
  override fun inflateViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): BookActivityDialogBinding = BookActivityDialogBinding.inflate(inflater, container, false)

}

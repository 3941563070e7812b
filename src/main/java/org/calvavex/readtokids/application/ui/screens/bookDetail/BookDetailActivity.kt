package org.calvavex.readtokids.application.ui.screens.bookDetail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.melreria.kotlin.common.logger.Logger

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.bsh.shared.commons.LocaleProvider
import org.calvavex.bsh.shared.commons.Shelf
import org.calvavex.bsh.shared.commons.getTranslation
import org.calvavex.bsh.shared.screens.bookDetail.BookDetailPresenter
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.librissdk.books.domain.model.ReadLevel
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.experience.ui.applyBackgroundBranding
import org.calvavex.librissdk.experience.ui.applyBranding
import org.calvavex.librissdk.experience.ui.applyTextBranding
import org.calvavex.librissdk.experience.ui.getSecondaryColor
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.helper.isExecutingOnChromebook
import org.calvavex.readtokids.application.ui.helper.isExecutingOnTV
import org.calvavex.readtokids.application.ui.helper.loadCover
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.bookActivityDetail.BookActivityDetailDialogFragment
import org.calvavex.readtokids.application.ui.widget.BookActivityList
import org.calvavex.readtokids.databinding.BookDetailActivityBinding

class BookDetailActivity : BSHBaseActivity<BookDetailActivityBinding, BookDetailPresenter, BookDetailPresenter.View>(),
    BookDetailPresenter.View {

  /**
   * Built on first access. It needs the referring screen, book id and shelf name extras, and the
   * !! throws if any is absent. The shelf and tip id are optional.
   */
  override val presenter: BookDetailPresenter by lazy {
    // Bundle.getInt returns 0 for a missing key, so the key is checked first to keep "no tip" as
    // null rather than 0.
    val tipId = if (intent.extras?.containsKey(TIP_ID_KEY) == true) intent.extras?.getInt(TIP_ID_KEY) else null
    BSHApplication.sharedAppProvider.bookDetailScreenComponent.presenter(
      view = this,
      referringScreen = intent.extras?.getString(REFERRING_SCREEN_KEY)!!,
      bookId = intent.extras?.getString(BOOK_ID_KEY)!!,
      shelfName = intent.extras?.getString(SHELF_NAME_KEY)!!,
      shelf = intent.extras?.getParcelable(SHELF_KEY),
      tipId = tipId,
      book = bookFromShelf?.takeIf { it.id == intent.extras?.getString(BOOK_ID_KEY) }
    )
  }

  private val navigator: Navigator by lazy {
    BSHApplication.applicationProvider.navigator
  }

  private val localeProvider: LocaleProvider by lazy {
    BSHApplication.applicationProvider.localeProvider()
  }

  private val imageLoader: ImageLoader by lazy {
    BSHApplication.applicationProvider.imageLoader
  }

  private val logger: Logger by lazy {
    BSHApplication.applicationProvider.logger
  }

  companion object {
    private const val TAG = "BookDetailActivity"
    private const val BOOK_ID_KEY = "book.id.key"
    private const val SHELF_NAME_KEY = "shelf.name.key"
    private const val SHELF_KEY = "shelf.key"
    private const val TIP_ID_KEY = "tip.id.key"
    private const val REFERRING_SCREEN_KEY = "referring.screen.key"

    fun getIntent(
      context: Context,
      referringScreen: String,
      book: Book,
      shelfName: String,
      tipId: Int?,
      shelf: Shelf?,
    ): Intent {

      // The Book is kept in this companion field, not in the Intent, and holds whichever Book the
      // most recent getIntent call stored. The presenter takes it only for the id in its extras;
      // otherwise, and after the process is recreated (the field is null again), the book is
      // loaded by that id.
      bookFromShelf = book

      return Intent(context, BookDetailActivity::class.java).apply {
        putExtra(BOOK_ID_KEY, book.id)
        putExtra(SHELF_NAME_KEY, shelfName)
        putExtra(SHELF_KEY, shelf)
        tipId?.let { putExtra(TIP_ID_KEY, it) }
        putExtra(REFERRING_SCREEN_KEY, referringScreen)
      }
    }

    private var bookFromShelf: Book? = null
  }


  /**
   * A determinate bar with a maximum of 100, fed percentages by
   * onDisplayBookDownloadPercentageProgress. It is not cancelable, so the user cannot dismiss it
   * while a download runs.
   */
  private val bookDownloadingProgress: MaterialDialog by lazy {
    MaterialDialog.Builder(this)
      .content(getString(MR.strings.ls_book_detail_download_book))
      .progress(false, 100, true)
      .cancelable(false)
      .build()
  }

  /**
   * Shown until the download size is known. onDisplayBookDownloadingProgress swaps it for the
   * determinate dialog.
   */
  private val bookDownloadingProgressIndeterminate: MaterialDialog by lazy {
    MaterialDialog.Builder(this)
      .content(getString(MR.strings.ls_book_detail_download_book))
      .progress(true, 100, false)
      .cancelable(false)
      .build()
  }

  private val deletingBookDownloadedProgress: MaterialDialog by lazy {
    MaterialDialog.Builder(this)
      .content(R.string.ls_book_detail_removing_book_downloaded)
      .progress(true, 0)
      .cancelable(false)
      .build()
  }

  override fun inflateViewBinding(layoutInflater: LayoutInflater): BookDetailActivityBinding {
    return BookDetailActivityBinding.inflate(layoutInflater)
  }

  private fun createFirebaseDynamicLink(
    uri: Uri,
    domainUriPrefix: String,
    isQa: Boolean,
    onSuccess: (Uri) -> Unit,
    onFailure: (Exception, Uri) -> Unit
  ) {
    // These values feed only the iOS parameters. The Android parameters use the defaults for this
    // app.
    val packageName = if (isQa) "org.calvavex.booksmart-qa" else "org.calvavex.booksmart"
    val appStoreId = if (isQa) "APP_STORE_ID_QA" else "APP_STORE_ID"

    FirebaseDynamicLinks.getInstance().createDynamicLink()
      .setLink(uri)
      .setDomainUriPrefix(domainUriPrefix)
      .setAndroidParameters(
        DynamicLink.AndroidParameters.Builder().build()
      )
      .setIosParameters(
        DynamicLink.IosParameters.Builder(packageName).setAppStoreId(appStoreId).build()
      )
      .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
      .addOnSuccessListener {
        // A successful short-link build is assumed to always carry a shortLink.
        onSuccess(it.shortLink!!)
      }.addOnFailureListener {
        logger.w(TAG, "Firebase dynamic link creation failed\n" + it.message)
        // The this@ qualifier is needed because the local packageName above shadows the
        // activity's. The fallback store link must point at this installed app, not the iOS bundle
        // id.
        val failSafeShareLink = "http://play.google.com/store/apps/details?id=${this@BookDetailActivity.packageName}"
        onFailure(it, Uri.parse(failSafeShareLink))
      }
  }

  override fun onApplyBranding(branding: Branding) {
    super.onApplyBranding(branding)
    binding.bookDetailActionsReadBtn.applyBackgroundBranding(branding)
    binding.bookDetailActionsSaveBtn.applyBackgroundBranding(branding)
    binding.bookDetailActionsSaveBtn.applyTextBranding(branding)
    ViewCompat.setBackgroundTintList(
      binding.bookDetailHeaderActionsDownloadLl,
      ColorStateList.valueOf(branding.getSecondaryColor(baseContext))
    )
    // The share layout is nullable in the binding because it is absent from some layout variants.
    // Tint and click wiring are skipped where it doesn't exist.
    binding.bookDetailHeaderActionsShareLl?.let { shareLayout ->
      ViewCompat.setBackgroundTintList(
        shareLayout,
        ColorStateList.valueOf(branding.getSecondaryColor(baseContext))
      )
    }

    binding.appbar.toolbar.applyBranding(branding)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This throws only when both extras are missing. getIntent always adds both keys, even when
    // shelf is null, so it fires only for intents built some other way.
    if (!intent.hasExtra(BOOK_ID_KEY) && !intent.hasExtra(SHELF_KEY)) {
      throw IllegalStateException("Book id and shelf name is mandatory when opening a book detail")
    }

    presenter.onViewLoaded()
    setSupportActionBar(findViewById(R.id.toolbar))

    supportActionBar?.let {
      it.title = ""
      // The action bar title is blanked because the custom toolbar TextView shows the title
      // instead.
      findViewById<TextView>(R.id.global_toolbar_title_tv)?.text = getString(MR.strings.ls_book_details_title)
      it.setDisplayHomeAsUpEnabled(true)
      it.setDisplayShowHomeEnabled(true)
    }

    // On television the toolbar is hidden entirely. Navigation there relies on focus, which
    // onStart gives to the cover.
    if (resources.getBoolean(R.bool.isTelevision)) {
      binding.appbar.toolbar.visibility = View.GONE
    }

    binding.bookDetailHeaderActionsShareLl?.setOnClickListener {
      presenter.onActionShareBook()
    }

    binding.bookDetailActionsSaveBtn.setOnClickListener {
      presenter.onActionSaveBook()
    }

    binding.bookDetailActionsReadBtn.setOnClickListener {
      presenter.onActionStartReading()
    }

    binding.bookDetailInfoBookImageIv.setOnClickListener {
      presenter.onActionStartReading()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }

    // Every menu item is reported as handled, not only Home.
    return true
  }

  override fun onStart() {
    super.onStart()

    // On Chromebook and TV give focus to the book cover for seamless D-Pad navigation
    if (isExecutingOnChromebook() || isExecutingOnTV()) {
      binding.bookDetailInfoBookImageIv.requestFocus()
    }
  }

  override fun onDisplayBookActivities(activities: List<BookActivity>, book: Book) {
    // With no activities the group keeps its layout visibility, which stays hidden unless it was
    // shown before.
    if (activities.isEmpty()) return
    binding.bookDetailActivitiesList.setBookActivities(
      activities,
      imageLoader,
      object : BookActivityList.Listener {
        override fun onBookActivityClick(bookActivity: BookActivity) {
          val dialog = BookActivityDetailDialogFragment.newInstance(bookActivity.id, book.id)
          dialog.show(supportFragmentManager, BookActivityDetailDialogFragment.TAG)
          dialog.setListener(object : BookActivityDetailDialogFragment.BookActivityDialogCallback {
            override fun onActivityCompleted(activity: BookActivity) {
              presenter.onActionActivityCompleted(activity)
            }
          })
        }
      }
    )

    // Attach pager indicator dots if applicable.
    if (binding.bookDetailActivitiesList.attachIndicator(binding.bookDetailActivitiesIndicator)) {
      binding.bookDetailActivitiesIndicator.visibility = View.VISIBLE
    } else {
      // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift when
      // there is only one page.
      binding.bookDetailActivitiesIndicator.visibility = View.INVISIBLE
    }
    binding.bookDetailActivitiesGroup.visibility = View.VISIBLE
  }

  override fun onDisplayBookAuthor(author: String) {
    binding.bookDetailInformationAuthorContainerLl.visibility = View.VISIBLE
    binding.bookDetailInformationBookAuthorTv.text = author
  }

  override fun onDisplayBookCover(coverURL: String, bookId: String) {
    // This guard, and the same one on the dialogs below, skips UI work once the activity is
    // finishing. A dialog shown then would attach to a window that is being torn down.
    if (!isFinishing) {
      imageLoader.loadCover(coverURL, binding.bookDetailInfoBookImageIv, this)
    }
  }

  override fun onDisplayBookDescription(description: String) {
    binding.bookDetailInformationBookDescriptionTv.text = description
  }

  override fun onDisplayBookDownloadPercentageProgress(progress: Int) {
    // The progress value is a percentage from 0 to 100, matching the dialog's maximum.
    if (!isFinishing) bookDownloadingProgress.setProgress(progress)
  }

  override fun onDisplayBookDownloaded(isDownloaded: Boolean) {
    if (isDownloaded) {
      binding.bookDetailHeaderActionsDownloadIv.setImageDrawable(
        VectorDrawableCompat.create(
          resources,
          R.drawable.ic_remove_offline,
          theme
        )
      )
      binding.bookDetailHeaderActionsDownloadTv.text = getString(MR.strings.ls_generic_remove)
    } else {
      binding.bookDetailHeaderActionsDownloadIv.setImageDrawable(
        VectorDrawableCompat.create(
          resources,
          R.drawable.ic_download_offline,
          theme
        )
      )
      binding.bookDetailHeaderActionsDownloadTv.text = getString(MR.strings.ls_download_book_offline)
    }
  }

  override fun onDisplayBookDownloadingIndeterminateProgress() {
    if (!isFinishing) bookDownloadingProgressIndeterminate.show()
  }

  override fun onDisplayBookDownloadingProgress() {
    if (!isFinishing) {
      // The indeterminate dialog is dismissed first so the two download dialogs are never on
      // screen together.
      bookDownloadingProgressIndeterminate.dismiss()
      bookDownloadingProgress.show()
    }
  }

  override fun onDisplayBookPublisher(publisher: String) {
    binding.bookDetailInformationBookPublisherTv.text = publisher
    binding.bookDetailInformationPublisherContainerLl.visibility = View.VISIBLE
  }

  override fun onDisplayBookSaved(isSaved: Boolean) {
    if (isSaved) {
      binding.bookDetailActionsSaveBtn.text = getString(MR.strings.ls_saved)
    } else {
      binding.bookDetailActionsSaveBtn.text = getString(MR.strings.ls_save)
    }
  }

  override fun onDisplayBookStats(likes: Int, reads: Int) {
    binding.bookDetailInfoBookLikesTv.text = likes.toString()
    binding.bookDetailInfoBookReadsTv.text = reads.toString()
  }

  override fun onDisplayBookTitle(title: String) {
    binding.bookDetailInfoBookTitleTv.text = title
  }

  override fun onDisplayDeletingBookDownloadedProgress() {
    if (!isFinishing) {
      deletingBookDownloadedProgress.show()
    }
  }

  override fun onDisplayProgress() {
    binding.loadContentLayout.showLoading()
  }

  override fun onDisplayReadLevel(readLevel: ReadLevel) {
    binding.bookDetailInfoReadLevelTv.text = readLevel.translatableName.getTranslation(localeProvider)

    val tickerColor = readLevel.tickerColor

    // A null ticker colour leaves the level text without an indicator. A malformed hex string
    // makes Color.parseColor throw IllegalArgumentException.
    tickerColor?.let { tickerColorHex ->
      val indicatorDrawable =
        ResourcesCompat.getDrawable(resources, R.drawable.shape_read_level_indicator, theme)
      indicatorDrawable?.let {
        it.colorFilter =
          PorterDuffColorFilter(Color.parseColor(tickerColorHex), PorterDuff.Mode.SRC_IN)
        binding.bookDetailInfoReadLevelTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
          it,
          null,
          null,
          null
        )
      }
    }
  }

  /**
   * Both outcomes start a share: the short dynamic link on success, the store link on failure. The
   * user always gets a share sheet.
   */
  override fun onDisplayShareBookDialog(innerLink: String, book: Book, domainUriPrefix: String) {
    val innerLinkUri = Uri.parse(innerLink)
    createFirebaseDynamicLink(
      innerLinkUri,
      domainUriPrefix,
      isQa = false,
      onSuccess = {
        startActivity(shareBookIntent(it, book))
      },
      onFailure = { _, failureLink ->
        // If Share link creation fails, we still send Google Play link as fail-safe
        startActivity(shareBookIntent(failureLink, book))
      }
    )
  }

  override fun onDisplayTTSSupport() {
    binding.bookDetailInfoTtsEnabledTv.visibility = View.VISIBLE
  }

  override fun onDisplayWarningMessageToDeleteBookDownloaded() {
    if (!isFinishing) {
      MaterialDialog.Builder(this)
        .title(R.string.ls_delete_book_dialog_title)
        .content(R.string.ls_delete_book_dialog_message)
        .positiveText(R.string.ls_generic_accept)
        .negativeText(R.string.ls_generic_cancel)
        .negativeFocus(true)
        .onPositive { _, _ ->
          presenter.onActionConfirmDeleteBookDownloaded()
        }
        .onNegative { _, _ ->
          // NOOP
        }
        .build()
        .show()
    }
  }

  /**
   * The click listener is replaced on every call. When disabled, the button stays clickable, shows
   * a toast explaining why, and is drawn at half opacity.
   */
  override fun onEnableDownloadButton(isEnabled: Boolean) {
    if (isEnabled) {
      binding.bookDetailHeaderActionsDownloadLl.alpha = 1f
      binding.bookDetailHeaderActionsDownloadLl.setOnClickListener {
        presenter.onActionDownloadBook()
      }
    } else {
      binding.bookDetailHeaderActionsDownloadLl.alpha = 0.5f
      binding.bookDetailHeaderActionsDownloadLl.setOnClickListener {
        Toast.makeText(this, R.string.ls_book_download_not_allowed, Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun onFailureLoading(message: StringDesc) {
    Toast.makeText(this, message.toString(this), Toast.LENGTH_SHORT).show()
  }

  override fun onHideBookAuthor() {
    binding.bookDetailInformationAuthorContainerLl.visibility = View.GONE
  }

  override fun onHideBookDownloadingProgress() {
    if (!isFinishing) bookDownloadingProgressIndeterminate.dismiss()
    if (!isFinishing) bookDownloadingProgress.dismiss()
  }

  override fun onHideBookPublisher() {
    binding.bookDetailInformationPublisherContainerLl.visibility = View.GONE
  }

  override fun onHideDeletingBookDownloadedProgress() {
    if (!isFinishing) {
      deletingBookDownloadedProgress.dismiss()
    }
  }

  override fun onHideProgress() {
    binding.loadContentLayout.showContent(true)
  }

  override fun onHideReadLevel() {
    binding.bookDetailInfoReadLevelTv.visibility = View.GONE
  }

  override fun onNotifyOpenReader(
    book: Book,
    countryCode: String,
    projectId: Int?,
    isTTSEnabled: Boolean,
    displayTipBubble: Boolean,
  ) {
    navigator.toReader(
      this,
      book,
      countryCode,
      projectId,
      isTTSEnabled,
      displayTipBubble,
      presenter.getScreenNameForAnalytics(),
      logger
    )
  }

  override fun onNotifyUnableOpenReaderBookNotDownloaded() {
    if (!isFinishing) {
      MaterialDialog.Builder(this)
        .content(R.string.ls_open_book_not_internet)
        .positiveText(R.string.ls_generic_accept)
        .build()
        .show()
    }
  }

  override fun onUpdateCompletedActivity(bookActivity: BookActivity) {
    binding.bookDetailActivitiesList.updateBookActivity(bookActivity)
  }

  private fun shareBookIntent(innerLink: Uri, book: Book): Intent {
    val shareMessage =
      resources.getString(MR.strings.ls_book_share_book, book.title, innerLink.toString())
    // Building the intent also reports the share to the presenter, so both the success and
    // fallback paths report the link that was actually sent.
    presenter.onActionBookShared(innerLink.toString(), book)

    // This is a plain implicit ACTION_SEND with no chooser wrapped around it.
    return Intent()
      .setAction(Intent.ACTION_SEND)
      .putExtra(Intent.EXTRA_TEXT, shareMessage)
      .setType("text/plain")
  }
}

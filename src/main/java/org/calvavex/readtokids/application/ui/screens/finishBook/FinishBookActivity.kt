/*
 * Android screen for a finished book. It reads a book id from its launch intent, builds a
 * presenter for that id, and acts as the presenter's passive view. onCreate tells the presenter
 * the view is loaded, then sets up the toolbar and the yes, no and continue buttons, each of which
 * forwards to a presenter action. The presenter calls back through the View methods to show the
 * title, the activity list and vote toasts, to disable rating, or to go home. Tapping an activity
 * opens a detail dialog, and the dialog's completion callback is passed to the presenter.
 */
package org.calvavex.readtokids.application.ui.screens.finishBook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melreria.kotlin.common.logger.Logger
import org.calvavex.bsh.shared.screens.finishBook.FinishBookPresenter
import org.calvavex.common.image.ImageLoader
import org.calvavex.librissdk.books.domain.model.Book
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.ui.base.BSHBaseActivity
import org.calvavex.readtokids.application.ui.screens.Navigator
import org.calvavex.readtokids.application.ui.screens.bookActivityDetail.BookActivityDetailDialogFragment
import org.calvavex.readtokids.application.ui.widget.BookActivityList
import org.calvavex.readtokids.databinding.BookFinishedActivityBinding

class FinishBookActivity : BSHBaseActivity<BookFinishedActivityBinding, FinishBookPresenter, FinishBookPresenter.View>(), FinishBookPresenter.View {

    private val navigator: Navigator by lazy { BSHApplication.applicationProvider.navigator }
    private val imageLoader: ImageLoader by lazy { BSHApplication.applicationProvider.imageLoader }
    private val logger: Logger by lazy { BSHApplication.applicationProvider.logger }

    /**
     * Created on first access, so the intent is read only then. The extra key must match the one
     * written in getIntent. The !! throws a NullPointerException if the activity is started
     * without that extra.
     */
    override val presenter: FinishBookPresenter by lazy {
        val bookId = intent.getStringExtra("book.id.key")!!
        BSHApplication.sharedAppProvider.finishBookScreenComponent.presenter(this, bookId)
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): BookFinishedActivityBinding = BookFinishedActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first access to presenter, so the presenter is built here. Toolbar and click
        // listeners are set up only after this call.
        presenter.onViewLoaded()

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            // The title is blanked so the toolbar shows no text. The up arrow enabled here is
            // handled in onOptionsItemSelected.
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        binding.yesTv.setOnClickListener { presenter.onActionLikeBook() }
        binding.noTv.setOnClickListener { presenter.onActionUnlikeBook() }
        binding.continueBtn.setOnClickListener { presenter.onActionContinue() }
    }

    // region View Implementation -----------------------------------------------------------------
    override fun onDisableRatingButtons() {
        // Both vote buttons are dimmed to 30% opacity and stop responding. Nothing in this class
        // turns them back on.
        binding.yesTv.apply {
            isClickable = false
            isEnabled = false
            alpha = 0.3f
        }
        binding.noTv.apply {
            isClickable = false
            isEnabled = false
            alpha = 0.3f
        }
    }

    override fun onDisplayBookActivities(book: Book, activities: List<BookActivity>) {
        binding.bookDetailActivitiesGroup.isVisible = true
        // The listener captures book, so each dialog gets both the activity id and the book id.
        binding.bookDetailActivitiesList.setBookActivities(activities, imageLoader, object: BookActivityList.Listener {
            override fun onBookActivityClick(bookActivity: BookActivity) {
                val dialog = BookActivityDetailDialogFragment.newInstance(bookActivity.id, book.id)
                dialog.show(supportFragmentManager, BookActivityDetailDialogFragment.TAG)
                // The callback is attached after show. A completed activity is passed to the
                // presenter, which can call onUpdateCompletedActivity.
                dialog.setListener(object : BookActivityDetailDialogFragment.BookActivityDialogCallback {
                    override fun onActivityCompleted(activity: BookActivity) {
                        presenter.onActionBookActivityCompleted(activity)
                    }
                })
            }
        })

        binding.bookDetailActivitiesList.apply {
            // attachIndicator reports a Boolean. When it is false, the indicator is set to gone,
            // so it takes no layout space.
            if(attachIndicator(binding.bookDetailActivitiesIndicator)) {
                binding.bookDetailActivitiesIndicator.isVisible = true
            } else {
                binding.bookDetailActivitiesIndicator.isGone = true
            }
        }
    }

    override fun onDisplayBookLikedMessage() {
        Toast.makeText(this, R.string.ls_vote_submitted, Toast.LENGTH_SHORT).show()
    }

    override fun onDisplayBookTitle(title: String) {
        binding.bookTitleTv.text = title
    }

    /**
     * Uses the same message string as the liked case, so both votes show identical feedback.
     */
    override fun onDisplayBookUnLikedMessage() {
        Toast.makeText(this, R.string.ls_vote_submitted, Toast.LENGTH_SHORT).show()
    }

    override fun onNotifyNavigateToHome() {
        navigator.toHomeScreen(this, true)
    }
    override fun onUpdateCompletedActivity(bookActivity: BookActivity) {
        binding.bookDetailActivitiesList.updateBookActivity(bookActivity)
    }
    // endregion

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so any menu selection is treated as handled, even one that
        // is not home.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    companion object {
        fun getIntent(context: Context, book: Book): Intent {
            val intent = Intent(context, FinishBookActivity::class.java)
            // The key here must stay identical to the one read in the presenter initializer.
            intent.putExtra("book.id.key", book.id)
            return intent
        }
    }

}

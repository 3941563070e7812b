/*
 * Declares one factory method per user-book interactor, so callers obtain each operation from a
 * single component without knowing how its repositories and data sources are wired.
 */
package org.calvavex.usersdk.userBook

import org.calvavex.usersdk.userBook.domain.interactor.FinishBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.GetAllUserBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.IsBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.LikeBookInteractor
import org.calvavex.usersdk.userBook.domain.interactor.PutAllUserBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.RemoveBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.SaveBookCurrentlyReadingInteractor
import org.calvavex.usersdk.userBook.domain.interactor.SaveBookInMyBooksInteractor
import org.calvavex.usersdk.userBook.domain.interactor.UnlikeBookInteractor

/**
 * Exposes only interactors; the contract says nothing about whether a call returns a new or a
 * reused instance, so callers should not depend on either.
 */
interface UserBookComponent {

    fun finishBookInteractor(): FinishBookInteractor
    fun getAllUserBookInteractor(): GetAllUserBookInteractor
    fun isBookInMyBooksInteractor(): IsBookInMyBooksInteractor
    fun likeBookInteractor(): LikeBookInteractor
    fun putAllUserBooksInteractor(): PutAllUserBooksInteractor
    fun removeBookInMyBooksInteractor(): RemoveBookInMyBooksInteractor
    fun saveBookCurrentlyReadingInteractor(): SaveBookCurrentlyReadingInteractor
    fun saveBookInMyBooksInteractor(): SaveBookInMyBooksInteractor
    fun unlikeBookInteractor(): UnlikeBookInteractor

}

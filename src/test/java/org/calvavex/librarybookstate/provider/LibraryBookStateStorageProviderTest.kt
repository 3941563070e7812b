/*
 * Checks that the book state store tracks each downloaded version per user, over the Android SQL
 * configuration. The user-id interactor reads a mutable variable, so changing it between calls
 * lets one provider act for two users. Deleting returns true only when the caller was the last
 * holder of that book and version.
 */
package org.calvavex.librarybookstate.provider

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.calvavex.librarybookstate.common.UserLibrarySQLAndroidDefaultConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryBookStateStorageProviderTest {
    @Test
    fun aDownloadedVersionIsDeletedOnlyWhenNoOtherUserHoldsIt() = runBlocking {
        var user = "ana"
        val provider = LibraryBookStateStorageProvider(
            Dispatchers.IO,
            object : GetUserIdRequiredInteractor() { override suspend fun invoke() = user },
            UserLibrarySQLAndroidDefaultConfiguration(RuntimeEnvironment.getApplication()),
        )
        provider.putLibraryBookStateInteractor("fox", "3")
        user = "ben"
        provider.putLibraryBookStateInteractor("fox", "3")
        // Ben also holds version 2 of the same book, which is a separate key from version 3.
        provider.putLibraryBookStateInteractor("fox", "2")

        // Ben removes version 3: Ana still holds it, so its files must stay
        assertFalse(provider.deleteLibraryBookStateInteractor("fox", "3"))
        // Ben's hold is gone even though the delete returned false.
        assertFalse(provider.isLibraryBookStateInteractor("fox", "3"))
        user = "ana"
        assertTrue(provider.isLibraryBookStateInteractor("fox", "3"))
        // Ana is the last to hold version 3; Ben's version 2 doesn't count
        assertTrue(provider.deleteLibraryBookStateInteractor("fox", "3"))
        assertFalse(provider.isLibraryBookStateInteractor("fox", "3"))
    }
}

/*
 * Declares what a book data source must supply: a book id interactor plus one interactor per kind
 * of EPUB lookup, some through functions and two through properties, which an implementation may
 * recompute on each read.
 */
package com.calvavex.data.provider

import com.calvavex.data.domain.GetBookIdInteractor
import com.calvavex.data.domain.GetContainerInteractor
import com.calvavex.data.domain.GetNavFileInteractor
import com.calvavex.data.domain.GetNcxFileInteractor
import com.calvavex.data.domain.GetPackageInteractor
import com.calvavex.data.domain.GetResourceInteractor
import com.calvavex.data.domain.GetSmilFileInteractor

interface DataProvider {

    fun getBookIdInteractor(): GetBookIdInteractor

    val containerInteractor: GetContainerInteractor

    fun getNavFileInteractor(): GetNavFileInteractor

    fun getNcxFileInteractor(): GetNcxFileInteractor

    val packageInteractor: GetPackageInteractor

    fun getResourceInteractor(): GetResourceInteractor

    fun getSmilFileInteractor(): GetSmilFileInteractor
}

/*
 * Key query used by both the get and put global session interactors.
 */
package org.calvavex.reader.globalsession.interactor

import com.melreria.kotlin.data.query.KeyQuery

class GlobalSessionQuery : KeyQuery("global.session")

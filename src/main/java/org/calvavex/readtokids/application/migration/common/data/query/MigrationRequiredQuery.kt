/*
 * Key query naming the stored "migrationRequired" flag entry.
 */
package org.calvavex.readtokids.application.migration.common.data.query

import com.melreria.kotlin.data.query.KeyQuery

class MigrationRequiredQuery : KeyQuery(key = "migrationRequired")

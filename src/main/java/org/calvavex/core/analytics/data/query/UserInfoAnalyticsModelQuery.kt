/*
 * Defines the key under which the user analytics model is cached.
 */
package org.calvavex.core.analytics.data.query

import com.melreria.kotlin.data.query.KeyQuery

class UserInfoAnalyticsModelQuery : KeyQuery("UserInfoAnalyticsModel")

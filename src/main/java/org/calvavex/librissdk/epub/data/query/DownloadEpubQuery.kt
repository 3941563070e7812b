package org.calvavex.librissdk.epub.data.query

import org.calvavex.librissdk.common.data.datasource.network.HeaderNetworkQuery

/**
 * Carries request headers for an epub download; the constructor is protected, so only this class
 * can create instances.
 */
class DownloadEpubQuery protected constructor() : HeaderNetworkQuery()

/*
 * Exposes one shared CommonComponent for code that needs common services.
 */
package org.calvavex.librissdk.provider

import org.calvavex.librissdk.common.CommonComponent

interface LibrisCommonComponent {

    val commonComponent: CommonComponent
}

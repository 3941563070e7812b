/*
 * Selects which brand color the view branding helpers apply.
 */
package org.calvavex.librissdk.experience.ui

enum class BrandingStyle {
    PRIMARY,
    SECONDARY
}

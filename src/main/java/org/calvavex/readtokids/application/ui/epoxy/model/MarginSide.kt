/*
 * Names the left or right side, for choosing where a margin goes.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

enum class MarginSide {
    LEFT, RIGHT;
}

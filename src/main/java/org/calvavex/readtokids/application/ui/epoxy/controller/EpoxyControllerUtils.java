/*
 * Declares an empty final class with no members, fields or methods.
 */
package org.calvavex.readtokids.application.ui.epoxy.controller;

public final class EpoxyControllerUtils {
}

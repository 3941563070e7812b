/*
 * Bare holder for the trailing more item; the adapter adds its click.
 */
package org.calvavex.readtokids.application.ui.epoxy.model

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ScollableMoreElementHolder(view: View) : RecyclerView.ViewHolder(view)

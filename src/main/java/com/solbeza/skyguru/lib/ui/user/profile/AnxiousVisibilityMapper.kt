/*
 * Maps an involvement to a view visibility: VISIBLE only for ANXIOUS, GONE for any other value,
 * null included.
 */
package com.solbeza.skyguru.lib.ui.user.profile

import android.view.View
import unnamed.InvolvementSource.Involvement
import unnamed.InvolvementSource.Involvement.ANXIOUS

internal object AnxiousVisibilityMapper : (Involvement?) -> Int {
  override fun invoke(involvement: Involvement?) = if (involvement == ANXIOUS) View.VISIBLE else View.GONE
}

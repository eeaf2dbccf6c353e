/*
 * Orders support rows in ascending order of position, and rows with equal positions compare as
 * equal.
 */
package com.obritra.android.ui.modules.main.fragment

import kotlin.comparisons.compareValues

class SupportPositionComparator : Comparator<SupportModel> {
  override fun compare(o1: SupportModel, o2: SupportModel) = compareValues(o1.position, o2.position)
}

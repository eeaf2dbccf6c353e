/*
 * Sorts product groups in ascending order of their type value before the home grid shows them.
 */
package com.obritra.android.ui.modules.main.home

import com.obritra.android.data.persistence.models.ProductGroupModel

class ProductTypeComparator : Comparator<ProductGroupModel> {

    override fun compare(lhs: ProductGroupModel, rhs: ProductGroupModel): Int {
        return compareValues(lhs.type, rhs.type)
    }
}

/*
 * States of a paged load; LoadMoreAdapter hides its footer row only on DONE.
 */
package com.obritra.android.ui.paging

enum class LoadState {
    DONE, LOADING, ERROR
}

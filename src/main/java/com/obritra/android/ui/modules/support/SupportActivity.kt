/*
 * Shows a pull-to-refresh list of support entries for one group. The launcher copies a bundle into
 * the intent's extras, and the group id and toolbar title are read from those extras.
 * onCreateContent sets the toolbar, binds the list, and then subscribes to the view model before
 * asking it for cached entries. The view model's loading, contents and error streams drive the
 * refresh spinner, the adapter and the log.
 */
package com.obritra.android.ui.modules.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseActivity
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.support.ui.SupportContentAdapter
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

class SupportActivity : BaseActivity(){

    companion object SupportActivityLauncher {

        fun start(context: Context?, bundle: Bundle?) {

            // A null context returns without starting anything.
            if (context == null) return

            val intent = Intent(context, SupportActivity::class.java)

            if (bundle != null) intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }

    private val viewModel by lazy { getViewModel(SupportActivityViewModel::class.java) }

    private val adapter by lazy { SupportContentAdapter { _ ->} }

    /**
     * A missing extra gives an empty id, which is still passed to every load call.
     */
    private val supportGroupId: String by lazy { intent.extras?.getString("extra") ?: "" }

    private val supportGroupTitle: String by lazy { intent.extras?.getString("extra2_id") ?: "" }

    override fun getLayoutResId(): Int = R.layout.activity_support

    override fun onCreateContent(s: Bundle?){
        setupToolbar(supportGroupTitle)
        setupViews()
        // This must run last: it registers the observers before requesting data, so the first
        // posted list reaches the adapter.
        observeViewModel()
    }

    private fun setupViews() {
        findViewById<BaseRecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            viewModel.loadRemoteContents(supportGroupId)
        }
        // The empty layout is attached to the list, so it can stand in when the adapter has no
        // rows.
        findViewById<BaseRecyclerView>(ViewIds.recyclerView).setEmptyView(findViewById<LinearLayout>(ViewIds.emptyLayout))
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(this) {
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = it == true
        }
        viewModel.contents.observeNull(this) { adapter.submitList(it) }
        viewModel.errors.observeNull(this) {
            // The message parts are joined with newlines. A null error or message gives null,
            // which is logged as an empty string, and a thrown exception falls back to "".
            runCatching { it?.message?.joinToString("\n") }.getOrDefault("").let { msg ->
                Timber.e(msg ?: "")
            }
        }

        // This starts the cache-first load, and a remote fetch happens only if the cache is empty.
        viewModel.loadCachedContents(supportGroupId)
    }
}

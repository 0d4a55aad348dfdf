/*
 * Lets the user look up a place with Google Places autocomplete and hands the chosen prediction
 * back to the calling screen as an activity result. It also shows a stored search history and, for
 * some users, a native ad. initView wires everything once. The text field's search action and
 * history taps both feed searchPlaces, which swaps the history panel for the results list and
 * records the query through updateHistoryDb when there are results. The history list comes from a
 * database flow collected in lifecycleScope. updateHistoryDb checks for duplicates and counts
 * entries against the adapter's current items, so it sees whatever that flow last emitted.
 */
package com.galnovo.anytospoofer.ui.map

import android.app.Activity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.adapter.AddressPredictionAdapter
import com.galnovo.anytospoofer.adapter.SearchHistoryAdapter
import com.galnovo.anytospoofer.adapter.SearchResult
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivitySearchMapBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.repository.UserRepository
import app.location.entity.SearchHistoryEntity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchDetailActivity : BaseActivity<ActivitySearchMapBinding>() {
    /**
     * Created in initView. Because searchPlaces calls it through safe calls, nothing happens while
     * it is null.
     */
    private var placesClient: PlacesClient? = null
    private val searchResultAdapter by lazy {
        AddressPredictionAdapter()
    }
    private val searchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before any path that can reach searchPlaces, which the later setup calls
        // enable.
        placesClient = Places.createClient(this)
        setUpStatusBar()
        setUpSearchInput()
        setUpSearchHistory()
        setUpSearchResults()
        setUpBackButton()
        showKeyboardDelayed()
        showNativeAdIfNeeded()
    }

    override fun createBinding(): ActivitySearchMapBinding {
        return ActivitySearchMapBinding.inflate(layoutInflater)
    }

    private fun exitWithAd() {
        InterAdManager.showInterAdIfAdMonetization(this) {
            finish()
        }
    }

    private fun setUpBackButton() {
        binding.ivBack.setOnClickListener {
            exitWithAd()
        }
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun setUpSearchHistory() {
        binding.rcySearchHistory.adapter = searchHistoryAdapter
        // Filling the field fires onTextChanged, which hides the history panel and shows the clear
        // icon before the search result arrives.
        searchHistoryAdapter.onItemClick = { item ->
            binding.etSearch.setText(item.searchContent)
            searchPlaces(item.searchContent)
        }

        searchHistoryAdapter.onDeleteClick = { item ->
            lifecycleScope.launch {
                // Launched in lifecycleScope so the work is cancelled if the activity is
                // destroyed.
                deleteSearchHistory(item)
            }
        }

        MyDataBase.getInstance()
            .searchHistoryDao()
            .getRecentSearches()
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle)
            .onEach {
                searchHistoryAdapter.updateItems(it)
                // Shows the panel only while no results list is on screen, so a new emission (for
                // example after updateHistoryDb saves a query) does not cover results the user is
                // viewing.
                if (it.isNotEmpty() && binding.rcySearchResult.visibility != View.VISIBLE) {
                    binding.clHistory.visibility = View.VISIBLE
                }
            }.launchIn(lifecycleScope)
    }

    private fun setUpSearchResults() {
        binding.rcySearchResult.adapter = searchResultAdapter
        // Calls setResult before finish so the caller receives RESULT_OK with the tapped
        // SearchResult under the "searchResult" key.
        searchResultAdapter.onItemClick = {
            Intent().apply {
                putExtra("searchResult", it)
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        }
    }

    private fun setUpSearchInput() {
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Only the search action is consumed. For other actions the listener returns false so
            // default handling continues. A blank query still consumes the action but starts no
            // search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = binding.etSearch.text.toString().trim()
                if (searchText.isNotEmpty()) {
                    searchPlaces(searchText)
                }
                handled = true
            }
            handled
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s.toString().trim()
                // Whitespace-only text counts as empty. The history panel is shown here even with
                // no saved entries; the clear button then corrects this through
                // updateHistoryVisibility.
                if (value.isEmpty()) {
                    binding.ivClear.visibility = View.GONE
                    binding.clHistory.visibility = View.VISIBLE
                    binding.rcySearchResult.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                    // Results visibility is left unchanged here; the list only appears after a
                    // successful searchPlaces call.
                    binding.clHistory.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            // setText("") has already shown the history panel through onTextChanged. This call
            // hides it again when the adapter holds no history items.
            updateHistoryVisibility()
        }
    }

    private fun updateHistoryVisibility() {
        binding.clHistory.visibility =
            if (searchHistoryAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun showKeyboardDelayed() {
        // Waits until the activity is resumed. The keyboard is then requested 200 ms later from a
        // runnable posted on the field.
        lifecycleScope.launchWhenResumed {
            binding.etSearch.requestFocus()
            binding.etSearch.postDelayed({
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }

    private fun showNativeAdIfNeeded() {
        // VIP users and builds without ads skip the ad entirely, so clAdArea keeps its layout
        // visibility.
        if (UserRepository.isVip() || !AppConstants.isAdsVersion()) {
            return
        }
        // The area is made visible first so the loading placeholder shows. A successful load swaps
        // in the template, and a failure hides the whole area.
        binding.clAdArea.visibility = View.VISIBLE
        NativeAdManager.loadNativeAd(this, onAdLoaded = {
            binding.adTemplate.visibility = View.VISIBLE
            binding.adTemplate.setNativeAd(it)
            binding.adLoading.root.visibility = View.GONE
        }, onAdFailedToLoad = {
            binding.clAdArea.visibility = View.GONE
        })
    }

    private fun searchPlaces(query: String) {
        // Each search makes a fresh session token, so separate queries do not share a session.
        val token = AutocompleteSessionToken.newInstance()

        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(query)
            .build()
        placesClient?.findAutocompletePredictions(request)
            ?.addOnSuccessListener {
                val predictions = it.autocompletePredictions
                binding.clHistory.visibility = View.GONE
                binding.rcySearchResult.visibility = View.VISIBLE
                // A null style argument is passed to the text getters before toString, and one
                // SearchResult is built per prediction in the returned order.
                val searchResultList = buildList(predictions.size) {
                    predictions.forEach { prediction ->
                        add(
                            SearchResult(
                                placeId = prediction.placeId,
                                primaryText = prediction.getPrimaryText(null).toString(),
                                secondaryText = prediction.getSecondaryText(null).toString()
                            )
                        )
                    }
                }
                // Only non-empty results are logged and saved to history. An empty response clears
                // the list and shows a toast. A failed request leaves the current list as it was.
                if (searchResultList.isNotEmpty()) {
                    Firebase.analytics.logEvent("Click_Search_success", null)
                    searchResultAdapter.updateItems(searchResultList)
                    updateHistoryDb(query)
                } else {
                    searchResultAdapter.updateItems(emptyList())
                    ToastUtils.showShort(R.string.search_no_result)
                }
            }
            ?.addOnFailureListener {
                ToastUtils.showShort("Place not found: ${it.message}")
            }
    }

    private fun updateHistoryDb(query: String) {
        lifecycleScope.launch {
            // Example: with 10 items and a new query, the oldest row is deleted and then the new
            // one is inserted, so the count stays at 10. With 9 items, the query is simply
            // inserted.
            val recentCount = searchHistoryAdapter.items.size
            val duplicateResult =
                searchHistoryAdapter.items.firstOrNull { it.searchContent == query }
            val dao = MyDataBase.getInstance().searchHistoryDao()
            if (duplicateResult != null) {
                // A repeated query refreshes the existing row's timestamp rather than adding a
                // second row with the same text.
                dao.update(duplicateResult.copy(searchTimeStamps = System.currentTimeMillis()))
                return@launch
            }
            if (recentCount < 10) {
                dao.insert(SearchHistoryEntity(searchContent = query))
                return@launch
            }

            // History holds at most 10 entries: drop the oldest before adding the new one.
            dao.deleteOldestSearch()
            dao.insert(SearchHistoryEntity(searchContent = query))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back runs exitWithAd, which finishes after any interstitial. The event is consumed, so
        // super's back handling does not close the screen first.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true even before the ad flow finishes; finish runs from exitWithAd's
            // callback.
            exitWithAd()
            return true
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event)
    }
}

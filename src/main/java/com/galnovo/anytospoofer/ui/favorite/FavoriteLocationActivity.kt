/*
 * Keeps the favourite locations on screen in step with the database: every load, delete and
 * reorder goes through favoriteDao, and the adapter is then refilled from it or renumbered from
 * its own order. initView wires the list, the drag helper and the listeners before the first load,
 * so rows are clickable and draggable as soon as they arrive.
 */
package com.galnovo.anytospoofer.ui.favorite

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.ext.setSingleClickListener
import app.location.entity.FavoriteLocationEntity
import com.galnovo.anytospoofer.adapter.FavoriteAddressAdapter
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityFavoriteLocationBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.ClearDialog
import com.galnovo.anytospoofer.dialog.inapp.DeleteDialog
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * The favorites in their stored order (highest sortNum first). Dragging reorders and stores the
 * order, the delete icon and Clear remove rows, and a tap returns the row as "favoriteLocationEntity".
 */
class FavoriteLocationActivity : BaseActivity<ActivityFavoriteLocationBinding>() {

    private val favoriteAdapter = FavoriteAddressAdapter()

    /**
     * A getter, so the DAO is fetched from the database singleton on each use rather than held in
     * a field.
     */
    private val favoriteDao get() = MyDataBase.getInstance().favoriteDao()

    override fun createBinding() = ActivityFavoriteLocationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
        binding.rcyFavorite.adapter = favoriteAdapter
        // Drag flags UP and DOWN with swipe flags 0: rows can be dragged to reorder but cannot be
        // swiped away.
        ItemTouchHelper(
            MoveSwipeCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0, this)
        ).attachToRecyclerView(binding.rcyFavorite)
        setUpEvents()
        refreshFavorites()
    }

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener { finish() }
        binding.tvClear.setSingleClickListener {
            // toList passes a snapshot of the current rows, so the delete works on a fixed list
            // and not on the adapter's live one.
            ClearDialog { deleteFavorites(favoriteAdapter.items.toList()) }.showDialog(supportFragmentManager)
        }
        favoriteAdapter.setOnDeleteClickListener { entity, _ ->
            DeleteDialog { deleteFavorites(listOf(entity)) }.showDialog(supportFragmentManager)
        }
        favoriteAdapter.setOnItemClickListener { entity, position ->
            LocationItemClickCallback(this, position, entity).invoke()
        }
    }

    private fun deleteFavorites(entities: List<FavoriteLocationEntity>) = lifecycleScope.launch {
        favoriteDao.deleteList(entities)
        // After the delete, the list is reloaded from the database instead of rows being removed
        // locally, so it shows what the database actually kept.
        RefreshFavoritesCallback(this@FavoriteLocationActivity).invoke()
    }

    fun refreshFavorites() {
        lifecycleScope.launch { favoriteAdapter.updateData(favoriteDao.getAllSortedDesc()) }
    }

    fun getRecyclerAdapter(): FavoriteAddressAdapter = favoriteAdapter

    /** Stores the shown order: the top row gets the highest sortNum, the last row 0. */
    suspend fun persistMove() {
        val items = favoriteAdapter.items
        // Example: with three rows they get sortNum 2, 1 and 0, which getAllSortedDesc then
        // returns in that same order.
        items.forEachIndexed { index, item -> item.sortNum = items.size - (index + 1) }
        // The adapter's own items are renumbered in place, but copies of them are what gets
        // written.
        favoriteDao.updateList(items.map { it.copy() })
    }

    fun onLocationClicked(position: Int, entity: FavoriteLocationEntity) {
        setResult(RESULT_OK, Intent().putExtra("favoriteLocationEntity", entity))
        finish()
    }
}

/*
 * Lets the user choose images, videos or audio from the device in a four-column grid and returns
 * the chosen items as the activity's result. The incoming PickerMediaParameter sets the media
 * type, which drives the title, the loader call and the measure word in messages, while its counts
 * bound the selection. onCreate sets the layout, and initViews builds the top bar, adapter and
 * grid before starting the load, so the loader callbacks always have an adapter to fill. Each
 * callback replaces the adapter's data and then toggles the empty view, and the confirm button
 * checks the selection count before finishing.
 */
package com.welrira.mediaplug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class PickerMediaActivity : Activity() {
    private lateinit var adapter: PickerMediaAdapter
    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_media)

        initViews()
    }

    private fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener{
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).addRightTextButton("确定",R.id.topbar_right_confirm).setOnClickListener{
            confirmSelection()
        }
        // When the caller sends no "PickerMediaOptions" extra, a default PickerMediaParameter is
        // used, so later reads of mediaType, maxCount and minCount always have an object to read
        // from.
        pickerMediaParameter = intent.getParcelableExtra<PickerMediaParameter>("PickerMediaOptions") ?: PickerMediaParameter()
        // 1: image, 2: video, anything else: audio
        title = when(pickerMediaParameter.mediaType){
            1 -> {
                "图片"
            }
            2 ->{
                "视频"
            }
            else -> {
                "音频"
            }
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("选择$title")
        // A non-empty "PickerMedia" list from the caller is passed to the adapter as its third
        // constructor argument; a missing or empty list falls back to the two-argument
        // constructor.
        adapter = intent.getParcelableArrayListExtra<MediaItem>("PickerMedia")?.takeIf { it.isNotEmpty() }?.let { PickerMediaAdapter(ArrayList(), pickerMediaParameter.maxCount,it) }
            ?: PickerMediaAdapter(ArrayList(), pickerMediaParameter.maxCount)
        adapter.setSelectionLimitListener(object : PickerMediaAdapter.SelectionLimitListener{
            override fun onLimitReached() {
                // The message is the maximum count, then a measure word, then the title; images
                // use 张 and every other type uses 个, so a maxCount of 9 for images gives 最多9张图片.
                Toast.makeText(this@PickerMediaActivity, "最多${pickerMediaParameter.maxCount}${
                    when(pickerMediaParameter.mediaType){
                        1 -> {
                            "张"
                        }
                        else -> {
                            "个"
                        }
                    }
                }$title", Toast.LENGTH_SHORT).show()
            }

        })
        findViewById<RecyclerView>(R.id.recycler_picker_media).apply {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = this@PickerMediaActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Loading starts only after the adapter is attached, since each load callback writes
        // straight into it.
        loadMediaByType()
    }
    private fun updateEmptyView() {
        // The recycler is made visible only in the non-empty branch; the empty branch shows
        // placeholder text built from title and leaves the recycler's visibility unchanged.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(false,"暂无$title",null,null,null)
        }
    }
    private fun loadAudio() {
        MediaLoader.loadAudio(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaItem>) {
                adapter.setNewInstance(list)
                updateEmptyView()
            }
        })
    }
    private fun loadMediaByType() {
        when (pickerMediaParameter.mediaType) {
            1 -> loadImages()
            2 -> loadVideos()
            else -> loadAudio()
        }
    }
    private fun loadImages() {
        MediaLoader.loadImages(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaItem>) {
                adapter.setNewInstance(list)
                updateEmptyView()
            }
        })
    }
    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaItem>) {
                adapter.setNewInstance(list)
                updateEmptyView()
            }
        })
    }
    private fun confirmSelection() {
        val selected = adapter.getSelectedItems()
        if (selected.isEmpty()){
            Toast.makeText(this, "请选择$title", Toast.LENGTH_SHORT).show()
            return
        }
        // Runs after the empty check, so it only rejects a selection that is non-empty but too
        // short: with minCount 3 and two images chosen, the toast reads 最少3张图片.
        if (selected.size < pickerMediaParameter.minCount){
            Toast.makeText(this@PickerMediaActivity, "最少${pickerMediaParameter.minCount}${
                when(pickerMediaParameter.mediaType){
                    1 -> {
                        "张"
                    }
                    else -> {
                        "个"
                    }
                }
            }$title", Toast.LENGTH_SHORT).show()
            return
        }
        val resultIntent = Intent()
        // The selected items are returned under the same "PickerMediaOptions" key that brought the
        // parameters in, with result code 1000.
        resultIntent.putExtra("PickerMediaOptions", adapter.getSelectedItems())
        setResult(1000, resultIntent)
        finish()
    }
}

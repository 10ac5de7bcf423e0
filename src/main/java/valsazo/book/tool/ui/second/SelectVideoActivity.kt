/*
 * Lists the device's videos in a single column once storage access is granted, keeps track of one
 * selected video and passes its path to DubActivity. initViews sets up the top bar, the adapter
 * and the permission check. If neither storage permission is held, it shows a placeholder whose
 * button opens a dialog that requests MANAGE_EXTERNAL_STORAGE. Both the grant callback and
 * turnSystemPermissionBack lead to loadVideoList, which fills the adapter. The adapter reports
 * selections through onItemSelected, and the next button reads the stored item.
 */
package valsazo.book.tool.ui.second

import valsazo.book.tool.R as ToolR
import valsazo.book.tool.ad.AdActivity
import valsazo.book.tool.adapter.SelectVideoAdapter
import valsazo.book.tool.helper.PermissionHelper
import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.welrira.mediaplug.MediaItem
import com.welrira.mediaplug.MediaLoader
import lib.permission.check.PermissionGrantChecker
import wallpaper.touavatar.gallery.R

class SelectVideoActivity : AdActivity(), SelectVideoAdapter.ItemSelectListener {
    private lateinit var adapter: SelectVideoAdapter
    private var selectedVideo: MediaItem? = null
    /**
     * Stays -1 when the launching intent has no "flag" extra, and with that value openDubActivity
     * does nothing.
     */
    private var flag: Int = -1
    private var audioName: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_selet_video
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ToolR.id.topbar).setTitle("视频选择")
        findViewById<QMUITopBarLayout>(ToolR.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        // With no video selected, the next button only shows a tip; otherwise it calls
        // openDubActivity with the flag read from the intent.
        findViewById<QMUITopBarLayout>(ToolR.id.topbar).addRightImageButton(R.mipmap.next_btn, R.id.top_bar_right_image).setOnClickListener {
            selectedVideo?.let {
                openDubActivity(flag, title as String?)
            } ?: showTip("未选择视频")
        }

        flag = intent.getIntExtra("flag", flag)
        intent.getStringExtra("title")
        audioName = intent.getStringExtra("yinping")

        adapter = SelectVideoAdapter(ArrayList()).apply {
            setOnItemSelectListener(this@SelectVideoActivity)
        }
        findViewById<RecyclerView>(ToolR.id.recycler_picker_video).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ToolR.id.recycler_picker_video).adapter = adapter
        (findViewById<RecyclerView>(ToolR.id.recycler_picker_video).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Either storage permission is enough to load the list; the authorization placeholder
        // appears only when both are missing.
        if (
            PermissionGrantChecker.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) ||
            PermissionGrantChecker.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            loadVideoList()
        } else {
            findViewById<QMUIEmptyView>(ToolR.id.empty_view).show(
                false,
                "未授予访问存储权限，无法访问本地视频",
                "",
                "去授权"
            ) {
                QMUIDialog.MessageDialogBuilder(this@SelectVideoActivity).apply {
                    setTitle("使用该功能需要以下权限：")
                    setMessage("存储权限/照片权限说明:用于在添加本地视频场景中读取和写入相册和文件内容")
                    addAction("取消", DismissDialogListener)
                    // The dialog closes as soon as the request starts, without waiting for the
                    // result; loading resumes in onGranted.
                    addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, index ->
                        PermissionHelper.request(
                            this@SelectVideoActivity,
                            object : PermissionHelper.PermissionCallback {
                                override fun onGranted() {
                                    // Shows a loading state first, which loadVideoList hides
                                    // before the query starts.
                                    findViewById<QMUIEmptyView>(ToolR.id.empty_view).show(true, "正在加载...", null, null, null)
                                    loadVideoList()
                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                        dialog.dismiss()
                    }
                }.show()
            }
        }

    }

    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        // Repeats the check from initViews, so the list loads if either permission is held when
        // this hook runs.
        if (PermissionGrantChecker.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) ||
            PermissionGrantChecker.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            loadVideoList()
        }
    }
    private fun loadVideoList() {
        findViewById<QMUIEmptyView>(ToolR.id.empty_view).hide()
        MediaLoader.loadVideos(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(list: ArrayList<MediaItem>) {
                // The empty view is hidden again in the callback; an empty result is shown by the
                // iv_empty image, not by QMUIEmptyView.
                findViewById<QMUIEmptyView>(ToolR.id.empty_view).hide()
                adapter.setNewInstance(list)
                findViewById<ImageView>(ToolR.id.iv_empty).visibility =
                    if (adapter.itemCount > 0) View.GONE else View.VISIBLE
            }
        })
    }

    private fun openDubActivity(flag: Int, title: String?) {
        // Only flag 13 is handled: it passes the selected video's path and the "yinping" audio
        // name to DubActivity and closes this screen, while any other value does nothing.
        when(flag){
            13 -> {
                val intent = Intent(context, DubActivity::class.java)
                intent.putExtra("path", selectedVideo!!.path)
                intent.putExtra("yinping", audioName)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onItemSelected(item: MediaItem?) {
        // A null item clears the selection, so the next button falls back to the tip.
        selectedVideo = item
    }
}

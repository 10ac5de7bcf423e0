/*
 * Picture viewer meant to be opened through start, which puts the path in the intent extra that
 * initViews later reads. Glide loads that path with a placeholder. The top bar's back button just
 * finishes the activity.
 */
package valsazo.book.tool.ui.second

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import valsazo.book.tool.ad.AdActivity
import wallpaper.touavatar.gallery.R

/**
 * Shows the picture given in the "path" extra under a top bar with back.
 */
class DrawActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_draw

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)!!
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle("绘画")
        Glide.with(this).load(intent.getStringExtra("path")).placeholder(R.mipmap.ic_empty)
            .into(findViewById<ImageView>(R.id.img)!!)
    }

    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, DrawActivity::class.java).putExtra("path", path))
        }
    }
}

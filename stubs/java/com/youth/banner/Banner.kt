// Stand-in for the com.youth.banner library, which no registry here serves: shows each image
// through the given ImageLoader with the title of the same index, and turns to the next one.
package com.youth.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

class Banner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = TextView(context).apply { setBackgroundColor(0x99000000.toInt()); setTextColor(-1); setPadding(16, 8, 16, 8) }
    private var imageLoader: ImageLoader? = null
    private var images: List<*> = emptyList<Any>()
    private var titles: List<String> = emptyList()
    private var delayTime = 2000L
    private var autoPlay = true
    private var current = 0
    private var listener: OnBannerListener? = null
    private val turn = object : Runnable {
        override fun run() {
            show((current + 1) % images.size)
            postDelayed(this, delayTime)
        }
    }

    init {
        addView(imageView, LayoutParams(-1, -1))
        addView(titleView, LayoutParams(-1, -2, Gravity.BOTTOM))
        setOnClickListener { listener?.OnBannerClick(current) }
    }

    /**
     * These three setters ignore their arguments here, whereas the library applies the style, the
     * indicator gravity and the page animation.
     */
    fun setBannerStyle(style: Int) = this
    fun setIndicatorGravity(gravity: Int) = this
    fun setBannerAnimation(transformer: Transformer) = this
    fun setImageLoader(loader: ImageLoader) = apply { imageLoader = loader }
    fun setImages(list: List<*>) = apply { images = list }
    fun setBannerTitles(list: List<String>) = apply { titles = list }
    fun setDelayTime(ms: Int) = apply { delayTime = ms.toLong() }
    fun isAutoPlay(auto: Boolean) = apply { autoPlay = auto }
    fun setOnBannerListener(l: OnBannerListener) = apply { listener = l }

    /**
     * Here this only shows the first page and auto play needs startAutoPlay, whereas the library's
     * start also begins auto play when it is on.
     */
    fun start() = apply { if (images.isNotEmpty()) show(0) }

    fun startAutoPlay() {
        removeCallbacks(turn)
        if (autoPlay && images.size > 1) postDelayed(turn, delayTime)
    }

    fun stopAutoPlay() = removeCallbacks(turn)

    private fun show(index: Int) {
        current = index
        imageLoader?.displayImage(context, images[index]!!, imageView)
        titleView.text = titles.getOrNull(index)
    }
}

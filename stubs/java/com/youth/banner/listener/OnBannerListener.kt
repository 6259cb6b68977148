// Stand-in for the com.youth.banner library: told the position of a tapped banner page.
package com.youth.banner.listener

interface OnBannerListener {
    fun OnBannerClick(position: Int)
}

/*
 * Stand-ins for Glide's data fetchers and rewinder under the app's compiled names: e_2 a fetcher,
 * a_2 and n_2 content-uri fetchers, k_2 an asset-path fetcher (both open the stream on load), g_2 a
 * rewinder (i() rewinds and returns the data, d() cleans up).
 */
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import java.io.InputStream

interface e_2 {
    fun load(): InputStream?
}

class a_2(private val resolver: ContentResolver, private val uri: Uri, private val kind: Int) : e_2 {
    override fun load(): InputStream? = resolver.openInputStream(uri)
}

class k_2(private val assets: AssetManager?, private val path: String?, private val kind: Int) : e_2 {
    override fun load(): InputStream? = assets!!.open(path!!)
}

class n_2(private val kind: Int, private val uri: Uri?, private val resolver: ContentResolver) : e_2 {
    override fun load(): InputStream? = resolver.openInputStream(uri!!)
}

interface g_2 {
    fun i(): Any?
    fun d()
}

/* Stand-in for the myTarget SDK's auto-init content provider. */
package com.my.target.common

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

class MyTargetContentProvider : ContentProvider() {
    /**
     * Returns true but starts nothing, unlike myTarget's provider, which sets up its SDK here.
     */
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(u: Uri): String? = null
    override fun insert(u: Uri, v: ContentValues?): Uri? = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

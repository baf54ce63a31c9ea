/*
 * The host's part that Robolectric leaves out: as a device does, it creates the content providers
 * that the manifest declares before the first screen opens (ML Kit's init provider among them).
 * They live as long as the sandbox, so each is created once.
 */
package com.dordaren.top10live

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

object Host {
    private val created = mutableSetOf<String>()

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.filter { created.add(it.name) }?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }
}

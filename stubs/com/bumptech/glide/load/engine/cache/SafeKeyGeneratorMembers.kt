/* SafeKeyGenerator's private digest container, built by reflection for the copied pool factory (MediaHelpers). */
package com.bumptech.glide.load.engine.cache

import com.bumptech.glide.util.pool.FactoryPools
import java.security.MessageDigest

fun poolableDigestContainer(messageDigest: MessageDigest): FactoryPools.Poolable =
    Class.forName("com.bumptech.glide.load.engine.cache.SafeKeyGenerator\$PoolableDigestContainer")
        .getDeclaredConstructor(MessageDigest::class.java)
        .apply { isAccessible = true }
        .newInstance(messageDigest) as FactoryPools.Poolable

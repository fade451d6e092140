package app.database

import android.content.Context

/**
 * A null or empty database name is rejected with IllegalArgumentException before any helper is
 * built.
 */
class FrameworkOpenHelperFactory(
    val context: Context,
) : X1.b_2 {
    override fun h(configuration: X1.a_2): X1.c_2 =
        Y1.h_2(
            context,
            (configuration.d as String?).orEmpty().ifEmpty {
                throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
            },
            configuration.e as E1.G_2,
            true,
            true,
        )
}

package wrapper

import android.content.Context
import android.content.ContextWrapper

/** The activity's base context, wrapped after the saved language has been applied to it. */
class AppContextWrapper(base: Context) : ContextWrapper(base)

/* Stand-in for an EditText helper that the insets holder keeps (app.mediation.TypedHolder kind 27). */
package support

import android.widget.EditText

class EditTextHelper(@JvmField val editText: EditText)

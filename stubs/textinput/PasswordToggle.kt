// Stand-in for Material's password toggle end icon delegate (renamed package textinput).
package textinput

import android.widget.EditText

class PasswordToggle(@JvmField var textField: EditText?) {
    fun applyFilter() {}
}

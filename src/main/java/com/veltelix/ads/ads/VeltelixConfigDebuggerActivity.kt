/*
 * Debug screen that inflates the config debugger layout and passes the checked id of each
 * radio-button change to VeltelixConfigManager.onConfigModeChecked.
 */
package com.veltelix.ads.ads

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import databinding.ConfigDebuggerBinding

class VeltelixConfigDebuggerActivity : AppCompatActivity() {

    private var binding: ConfigDebuggerBinding? = null

    /**
     * Created on first access, which is the first radio change, with this activity as its
     * argument.
     */
    private val configManager by lazy {
        VeltelixConfigManager(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConfigDebuggerBinding.inflate(layoutInflater).also { setContentView(it.root) }

        binding!!.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            configManager.onConfigModeChecked(checkedId)
        }
    }
}

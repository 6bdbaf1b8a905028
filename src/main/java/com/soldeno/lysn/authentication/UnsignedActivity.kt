/*
 * Entry activity for unsigned users that inflates its bound layout and, when launched with an
 * intent action, posts that action into its activity-scoped SingleStringViewModel, where any
 * fragment using activityViewModels for that type can observe it.
 */
package com.soldeno.lysn.authentication

import android.os.Bundle
import androidx.activity.viewModels
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.databinding.UnsignedActivityBinding

class UnsignedActivity : BaseActivity() {
    private lateinit var binding: UnsignedActivityBinding
    private val viewModel : SingleStringViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.prepareActivity(this)
        super.onCreate(savedInstanceState)
        binding = UnsignedActivityBinding.inflate(layoutInflater)

        binding.lifecycleOwner = this

        val view = binding.root
        setContentView(view)

        val action = intent.action
        if (action != null) {
            // postValue delivers on the main thread later, so observers attached during fragment
            // creation still receive the action.
            viewModel.text.postValue(action)
        }
    }
}

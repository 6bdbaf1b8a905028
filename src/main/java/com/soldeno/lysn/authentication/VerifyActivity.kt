/*
 * Activity that runs email verification and then password registration inside R.id.fragment,
 * reacting to AuthViewModel LiveData. The intent's mode extra sets the auth type. A valid email
 * result ends the activity with result code 1. Either confirmDone or passwordChangeReady adds
 * PasswordRegisterFragment with the stored email and type, and error messages appear in an alert.
 */
package com.soldeno.lysn.authentication

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.databinding.AuthStateBinding

class VerifyActivity : AppCompatActivity() {
    private lateinit var binding: AuthStateBinding
    private val viewModel: AuthViewModel by viewModels()

    private fun onVerifyResult(verified: Boolean?) {
        // Result code 1 is set whatever verified holds, null included.
        setResult(1)
        finish()
    }

    private fun onPasswordSaved(mode: Boolean?) {
        addPasswordRegisterFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify)
        binding.authState = viewModel
        binding.lifecycleOwner = this

        intent?.let {
            // A missing mode extra falls back to 1.
            viewModel.setAuthType(
                it.getIntExtra("mode", 1)
            )
        }

        viewModel.emailValidLive.observe(this) { onVerifyResult(it) }
        viewModel.errorMessageLive.observe(this) { showAlert(it) }
        viewModel.confirmDoneLive.observe(this) { onPasswordSaved(it) }
        viewModel.passwordChangeReadyLive.observe(this) { onPasswordSaved(it) }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addEmailVerifyFragment()
        }
    }



    private fun showAlert(message: String?) {
        val alert = CustomAlertDialog(this)
        alert.setTitleMessageButtons(message, null, null)
        alert.show()
    }

    private fun addEmailVerifyFragment() {
        val fragment = EmailVerifyFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment, fragment, "EmailVerifyFragment")
            .commit()
    }

    private fun addPasswordRegisterFragment() {
        val email = viewModel.emailInputLive.value
        // A null auth type falls back to 1, the same default used for the mode extra.
        val type = viewModel.authTypeLive.value ?: 1

        val fragment = PasswordRegisterFragment.newInstance(type, email)
        fragment.setListener(object : PasswordRegisterFragment.PasswordRegisterListener {
            override fun onBack() {
                // Finishing is skipped once the activity is already destroyed.
                if (isDestroyed()) return
                finish()
            }

            override fun onComplete(password: String?) {
                // Shows the success toast and then closes the activity.
                showMessage(getString(R.string.password_change_success))
                finish()
            }
        })

        // The fragment is added rather than replaced and goes on the back stack, so Back pops it
        // and shows the email fragment again.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment, fragment, "PasswordRegisterFragment")
            .addToBackStack("PasswordRegisterFragment")
            .commit()
    }

    private fun showMessage(message: String) {
        AppUtils.showToast(this, message, Toast.LENGTH_SHORT)
        finish()
    }

    companion object
}

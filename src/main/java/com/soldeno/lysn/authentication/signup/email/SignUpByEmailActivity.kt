package com.soldeno.lysn.authentication.signup.email

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.soldeno.lysn.BaseActivity

/**
 * Sign-up by e-mail, started by LoginActivity for a result. The e-mail step confirms the address;
 * the profile step then signs up with it and the activity ends with RESULT_OK.
 */
class SignUpByEmailActivity : BaseActivity(), OnVerifyCallback, OnAgreeListener {
    private lateinit var container: FrameLayout
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this).apply { id = View.generateViewId() }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        container.addView(progress, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(container)

        val fragment = SignUpByEmailFragment()
        fragment.setListener(this)
        supportFragmentManager.beginTransaction()
            .add(container.id, fragment, "SignUpByEmailFragment")
            .commit()
    }

    /**
     * Called with the confirmed address; the profile step signs up with it.
     */
    override fun onInputChanged(input: String) {
        val fragment = SignUpEmailProfileFragment()
        fragment.signUpToken = input
        fragment.listener = this
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment, "SignUpEmailProfileFragment")
            .commit()
    }

    override fun onCountChanged(count: Int) {
        progress.visibility = count
        progress.bringToFront()
    }

    override fun onAgreeChanged(agreed: Boolean) {
        if (agreed) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}

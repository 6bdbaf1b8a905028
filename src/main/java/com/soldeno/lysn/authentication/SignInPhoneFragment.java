package com.soldeno.lysn.authentication;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;

/**
 * Shown by LoginActivity when the account signing in on a new device still holds an old phone
 * number: the user either verifies a phone number or signs in again as before.
 */
public class SignInPhoneFragment extends Fragment {

    public interface SignInPhoneListener {
        void onAuthComplete();

        void onRetrySignIn();

        void onContactAuth();
    }

    private String email;
    private String phoneNumber;
    private SignInPhoneListener listener;

    public void setPhoneInfo(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public void setListener(SignInPhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The root is opaque and consumes taps, so the login screen underneath neither shows nor
        // receives them.
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);

        TextView emailView = new TextView(inflater.getContext());
        emailView.setText(email);
        layout.addView(emailView);

        TextView phoneView = new TextView(inflater.getContext());
        phoneView.setText(phoneNumber);
        layout.addView(phoneView);

        Button contactAuthButton = new Button(inflater.getContext());
        contactAuthButton.setText(R.string.dontalk_certification_phone);
        contactAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onContactAuth();
            }
        });
        layout.addView(contactAuthButton);

        Button signInButton = new Button(inflater.getContext());
        signInButton.setText(R.string.ok);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRetrySignIn();
            }
        });
        layout.addView(signInButton);
        return layout;
    }
}

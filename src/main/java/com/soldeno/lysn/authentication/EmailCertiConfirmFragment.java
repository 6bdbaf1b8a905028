/*
 * Runs an email verification screen: it shows the target address, lets the user request a new mail
 * at most once per 60 seconds, and checks the verification key with the server when the next
 * button is tapped. setParams is expected before the view is created; otherwise certiType 1 and an
 * empty email are used. certiType 0 routes both buttons to the sign-up email requests, 1 and 2 to
 * the certification requests, and any other value does nothing. A Handler message flips
 * resendAllowed after the delay. A resend response can replace confirmKey, which later confirm
 * requests send, and outcomes reach the caller through ConfirmListener.
 */
package com.soldeno.lysn.authentication;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetCheckSignUpEmail;
import com.soldeno.lysn.data.model.api.RequestGetConfirmCerti;
import com.soldeno.lysn.data.model.api.RequestPostSendCertiEmail;
import com.soldeno.lysn.data.model.api.RequestPostSendSignUpEmail;
import com.soldeno.lysn.data.model.api.ResponseGetCheckSignUpEmail;
import com.soldeno.lysn.data.model.api.ResponseGetConfirmCerti;
import com.soldeno.lysn.data.model.api.ResponsePostSendCertiEmail;
import com.soldeno.lysn.data.model.api.ResponsePostSendSignUpEmail;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;

public class EmailCertiConfirmFragment extends DeferredPopFragment {
	/**
	 * Chooses the request pair for both buttons: 0 for sign-up, 1 or 2 for certification, anything
	 * else falls to onUnknownCertiType.
	 */
	private int certiType = 1;
	private String email = "";
	/**
	 * Sent with every confirm or check request and passed to onConfirmed; overwritten when a
	 * resend response carries a non-empty key.
	 */
	private String confirmKey = "";
	private ConfirmListener listener;
	/**
	 * Stays false until the delayed handler message arrives, or until a confirm or check succeeds,
	 * which sets it true at once.
	 */
	private boolean resendAllowed;
	private View progressView;
	/**
	 * Any message delivered here enables resending; only message 0 is ever posted or removed. The
	 * no-argument constructor binds to the creating thread's Looper.
	 */
	private Handler resendHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			resendAllowed = true;
		}
	};

	public interface ConfirmListener {
		void onBack();
		void onConfirmed(String confirmKey);
		void onRetry();
	}

	/**
	 * Resets resendAllowed, so the first resend is only possible once the timer started in
	 * onCreateView has fired.
	 */
	public void setParams(int certiType,String email, String confirmKey) {
		this.certiType = certiType;
		this.email = email;
		this.confirmKey = confirmKey;
		resendAllowed = false;
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	@androidx.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_email_certi_confirm, null);
		// setOnClickListener makes the view clickable even with a null listener, so taps on empty
		// areas are consumed by this root.
		root.setOnClickListener(null);
		progressView = root.findViewById(R.id.custom_progressbar);
		setupTitleBar(root);
		TextView tvEmail = root.findViewById(R.id.tv_email_certi);
		tvEmail.setText(email);
		setupResendButton(root);
		setupNextButton(root);
		// Runs on every view creation, so a recreated view restarts the full 60 second wait.
		startResendTimer();
		return root;
	}

	@Override
	public void onDestroy() {
		// Clearing the listener keeps late responses from reaching the caller, and removing
		// message 0 stops the handler from firing after destruction.
		listener = null;
		resendHandler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void setupTitleBar(View root) {
		TextView tvTitle = root.findViewById(R.id.tv_dontalk_title_bar_text);
		tvTitle.setText(getString(R.string.dongwon_auth_email));
		View btnBack = root.findViewById(R.id.view_dontalk_title_bar_back);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (com.soldeno.lysn.AppUtils.isClickAllowed() == false)
					return;
				if (listener != null) {
					listener.onBack();
				}
			}
		});
	}

	public void setupResendButton(View root) {
		final TextView tvResend = root.findViewById(R.id.tv_resend_btn_email_certi);
		String strResend = getString(R.string.join_email_certi_auth_confirm_mail_resend);
		SpannableString spannableString = new SpannableString(strResend);
		spannableString.setSpan(new UnderlineSpan(), 0, strResend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_main)), 0, strResend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvResend.setText(spannableString);

		tvResend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (com.soldeno.lysn.AppUtils.isClickAllowed() == false)
					return;
				// detached comes from DeferredPopFragment; a detached fragment has no activity to
				// show a toast on.
				if (detached || getActivity() == null)
					return;
				if (listener == null)
					return;
				// A tap during the wait only shows the delay message and sends nothing.
				if (resendAllowed == false) {
					String mess = getActivity().getString(R.string.join_email_certi_confirm_resend_delay_message);
					com.soldeno.lysn.AppUtils.customTag(getActivity(), mess, Toast.LENGTH_SHORT);
					return;
				}
				// The wait restarts before the request is sent, so a failed send still blocks
				// another resend for 60 seconds.
				resendAllowed = false;
				startResendTimer();
				// Hidden again by the response callbacks of sendSignUpEmail and sendCertiEmail.
				progressView.setVisibility(View.VISIBLE);
				if (certiType == 0) {
					sendSignUpEmail();
				}else if (certiType == 1) {
					sendCertiEmail();
				}else if (certiType == 2) {
					sendCertiEmail();
				}else {
					onUnknownCertiType();
				}
			}
		});
	}
	public void setupNextButton(View root) {
		View btnNext = root.findViewById(R.id.btn_next_email_certi);
		btnNext.setEnabled(true);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (com.soldeno.lysn.AppUtils.isClickAllowed() == false)
					return;
				if (listener == null)
					return;
				// Hidden again by the response callbacks of checkSignUpEmail and confirmCerti.
				progressView.setVisibility(View.VISIBLE);
				if (certiType == 0) {
					checkSignUpEmail();
				}else if (certiType == 1) {
					confirmCerti();
				}else if (certiType == 2) {
					confirmCerti();
				}else {
					onUnknownCertiType();
				}
			}
		});
	}

	// No action for other certification types
	private void onUnknownCertiType(){

	}

	private void startResendTimer() {
		// Dropping any pending message first keeps a single timer: a resend at 30 s moves the
		// enable time from 60 s to 90 s.
		resendHandler.removeMessages(0);
		resendHandler.sendEmptyMessageDelayed(0, 60000);//Resend는 60초 후 가능
	}

	private void confirmCerti() {
		Context context = getContext();
		if (context == null)
			return;

		RequestGetConfirmCerti requestGetConfirmCerti = new RequestGetConfirmCerti(email, confirmKey);
		UserRepository.getInstance().getConfirmCerti(requestGetConfirmCerti, new IOnRequestListener<ResponseGetConfirmCerti>() {
			@Override
			public void onResult(boolean successful, ResponseGetConfirmCerti response) {
				FragmentActivity activity = getActivity();
				// The response can arrive after the fragment is gone, so views are touched only
				// while it is still valid.
				if (activity == null || AppUtils.isFragmentInvalid(EmailCertiConfirmFragment.this))
					return;

				progressView.setVisibility(View.GONE);

				// A null response just hides the progress view, with no message.
				if (response == null)
					return;

				// Success cancels the timer and re-enables resending, then hands the current key
				// to the caller.
				if (successful) {
					resendHandler.removeMessages(0);
					resendAllowed = true;
					if (listener != null)
						listener.onConfirmed(confirmKey);
				} else {
					// On failure a server message is shown in a dialog; without one, the text for
					// the error code is toasted.
					if (response.getMsg() != null && !response.getMsg().isEmpty())
						CustomDialogKt.showStrMessage(activity, response.getMsg(), true, null);
					else
						com.soldeno.lysn.AppUtils.customTag(activity, ErrorCode.getErrorMessage(activity, response.getErrorCode(), null), Toast.LENGTH_SHORT);
				}
			}
		});
	}

	private void checkSignUpEmail() {
		Context context = getContext();
		if (context == null)
			return;

		// Unlike confirmCerti, the result here is decided by response.getRet(), not by the
		// successful flag.
		RequestGetCheckSignUpEmail requestGetCheckSignUpEmail = new RequestGetCheckSignUpEmail(email, confirmKey);
		UserRepository.getInstance().checkSignUpEmail(requestGetCheckSignUpEmail, (successful, response) -> {
			Context context1 = getContext();
			if (context1 == null || AppUtils.isFragmentInvalid(this))
				return;

			progressView.setVisibility(View.GONE);

			// A missing response or missing ret shows the generic unknown-error string instead of
			// staying silent.
			if (response == null || response.getRet() == null) {
				com.soldeno.lysn.AppUtils.versionCode(context1, R.string.wibeetalk_moim_error_code_unknown);
				return;
			}

			if (response.getRet()) {
				resendHandler.removeMessages(0);
				resendAllowed = true;
				if (listener != null)
					listener.onConfirmed(confirmKey);
			} else {
				if (response.getMsg() != null && !response.getMsg().isEmpty())
					CustomDialogKt.showStrMessage(context1, response.getMsg(), true, null);
				else
					com.soldeno.lysn.AppUtils.customTag(context1, ErrorCode.getErrorMessage(context1, response.getErrorCode(), null), Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 * Button handler for the error-code 30013 dialog in sendSignUpEmail; it forwards to onRetry
	 * only while the fragment is valid.
	 */
	private void onDialogButton(View v) {
		if (AppUtils.isFragmentInvalid(this))
			return;
		if (listener != null) {
			listener.onRetry();
		}
	}

	private void sendCertiEmail() {
		// Returning here leaves the progress view visible, since no callback will hide it.
		if (detached || email == null || getActivity() == null)
			return;
		RequestPostSendCertiEmail requestPostSendCertiEmail = new RequestPostSendCertiEmail(email);
		UserRepository.getInstance().sendCertiEmail(requestPostSendCertiEmail, new IOnRequestListener<ResponsePostSendCertiEmail>() {
			@Override
			public void onResult(boolean successful, final ResponsePostSendCertiEmail response) {
				FragmentActivity activity = getActivity();
				if (activity == null || AppUtils.isFragmentInvalid(EmailCertiConfirmFragment.this))
					return;

				progressView.setVisibility(View.GONE);

				if (response == null || response.getRet() == null)
					return;

				// The server message is shown whether or not the send succeeded: error code 30013
				// gives a dialog with false, notiType "popUp" a dialog with true, anything else a
				// toast.
				if (response.getMsg() != null && !response.getMsg().isEmpty()) {
					if (response.getErrorCode() == 30013) {
						CustomDialogKt.showStrMessage(activity, response.getMsg(), false, null);
					} else if ("popUp".equals(response.getNotiType())) {
						CustomDialogKt.showStrMessage(activity, response.getMsg(), true, null);
					} else {
						com.soldeno.lysn.AppUtils.customTag(activity, response.getMsg(), Toast.LENGTH_SHORT);
					}
				}

				// The stored key changes only on success with a non-empty key, so an empty key
				// keeps the previous one.
				if (successful && response.getConfirmKey() != null && !response.getConfirmKey().isEmpty())
					confirmKey = response.getConfirmKey();
			}
		});
	}

	private void sendSignUpEmail() {
		if (detached || getContext() == null || email == null)
			return;

		RequestPostSendSignUpEmail requestPostSendSignUpEmail = new RequestPostSendSignUpEmail(email);
		UserRepository.getInstance().sendSignUpEmail(requestPostSendSignUpEmail, (successful, response) -> {
			Context context = getContext();
			if (context == null || AppUtils.isFragmentInvalid(this))
				return;

			progressView.setVisibility(View.GONE);

			if (response == null || response.getRet() == null) {
				com.soldeno.lysn.AppUtils.versionCode(context, R.string.wibeetalk_moim_error_code_unknown);
				return;
			}

			// The key is taken when ret is true, regardless of the successful flag.
			if (response.getRet() && response.getConfirmKey() != null && !response.getConfirmKey().isEmpty())
				confirmKey = response.getConfirmKey();

			// Falls back to the error-code text when the server message is empty and the code is
			// non-zero; with code 0 and no message nothing is shown.
			String msg = null;
			if (response.getMsg() != null && !response.getMsg().isEmpty())
				msg = response.getMsg();
			else if (response.getErrorCode() != 0)
				msg = ErrorCode.getErrorMessage(context, response.getErrorCode(), null);

			if (msg != null && !msg.isEmpty()) {
				// Only in this flow does the 30013 dialog get a button handler, which leads to
				// listener.onRetry.
				if (response.getErrorCode() == 30013)
					CustomDialogKt.showStrMessage(context, msg, false, v -> onDialogButton(v));
				else if (response.getNotiType() != null && response.getNotiType().equals("popUp"))
					CustomDialogKt.showStrMessage(context, msg, true, null);
				else
					com.soldeno.lysn.AppUtils.customTag(context, msg, Toast.LENGTH_SHORT);
			}
		});
	}
}

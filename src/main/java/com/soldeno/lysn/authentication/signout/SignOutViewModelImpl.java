/*
 * Backs an account drop-out screen by tracking the typed password length, an agreement toggle and
 * whether a password is needed, and combining them into a submit flag. The TextWatcher from
 * createTextWatcher feeds textLength, and MediatorLiveData sources turn that into textColor and
 * canSubmit. requestDropOut marks loading and requesting, builds the request from the stored token
 * and checkType, and enqueues a call. The call's listener clears requesting, then sets either
 * signOutSuccess or the error flag and colour, and finally clears loading.
 */
package com.soldeno.lysn.authentication.signout;

import android.media.AudioTrack;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewConfiguration;

import androidx.lifecycle.LiveData;

import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostDropOut;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.lang.reflect.Method;

import retrofit2.Call;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import com.soldeno.lysn.api.v1.ApiCallbacksKtKt;
import com.soldeno.lysn.moim.repository.UserRepository;
import runtime.ReflectionCache;
import com.soldeno.lysn.AppUtils;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.soldeno.lysn.tools.SingleLiveEvent;
import com.soldeno.lysn.MyApplication;
import javax.inject.Inject;

public final class SignOutViewModelImpl extends ViewModel implements SignOutViewModel {
    private final MutableLiveData<Boolean>                  loadingMutable;
    private final MutableLiveData<Boolean>                  signOutSuccess;
    private final SingleLiveEvent<String>                toastMessage;
    private final LiveData<String>                    toastMessageLive;
    private final MutableLiveData<Boolean>                  isRequesting;
    private final MutableLiveData<Boolean>                  isAvailable;
    private final String                              appName;
    private final String                              signOutMessage;
    private final MutableLiveData<Integer>                  textLength;
    private final MutableLiveData<Boolean>                  agreed;
    private final MutableLiveData<Boolean>                  showError;
    private final MutableLiveData<Boolean>                  requiresPassword;
    private final MutableLiveData<Boolean>                  pendingEvent;
    private final MediatorLiveData<Integer>          textColor;
    private final MediatorLiveData<Boolean>          canSubmit;
    /**
     * Sent with every drop-out request; it defaults to 1 and is replaced in the constructor by any
     * value saved under "checkManager".
     */
    private       int                                 checkType;
    /**
     * Read once at construction; requestDropOut does nothing when it is null or has no token.
     */
    private       UserInfo                            myUserInfo;
    private final LiveData<Boolean>                   loading;

    /**
     * These static accessors hand the private LiveData fields to the anonymous listener and
     * TextWatcher below, which reach them through a captured reference to this view model.
     */
    public static final MutableLiveData isRequestingOf(SignOutViewModelImpl viewModel) {
        return viewModel.isRequesting;
    }

    public static final MutableLiveData signOutSuccessOf(SignOutViewModelImpl viewModel) {
        return viewModel.signOutSuccess;
    }

    public static final MutableLiveData textLengthOf(SignOutViewModelImpl viewModel) {
        return viewModel.textLength;
    }

    public static final MutableLiveData showErrorOf(SignOutViewModelImpl viewModel) {
        return viewModel.showError;
    }

    public static final MutableLiveData loadingOf(SignOutViewModelImpl viewModel) {
        return viewModel.loadingMutable;
    }

    public static final MediatorLiveData textColorOf(SignOutViewModelImpl viewModel) {
        return viewModel.textColor;
    }

    @Inject
    public
    SignOutViewModelImpl(SavedStateHandle savedStateHandle) {
        super();
        this.loadingMutable = new MutableLiveData<>();
        // loading is the same object as loadingMutable, exposed under the read-only LiveData type;
        // it starts with no value, so observers see null until the first request.
        this.loading = this.loadingMutable;
        Boolean value = false;

        this.isRequesting = new MutableLiveData<Boolean>(value);
        // Network availability is sampled once here and never refreshed by this class.
        this.isAvailable = new MutableLiveData<Boolean>(AppUtils.isNetworkAvailable());
        this.appName = "bubble for Example Label";
        this.signOutMessage = MyApplication.getAppContext().getResources().getString(2131755851);

        this.textLength = new MutableLiveData<Integer>(0);
        this.agreed = new MutableLiveData<Boolean>(value);
        this.showError = new MutableLiveData<Boolean>(value);
        this.requiresPassword = new MutableLiveData<>();

        MediatorLiveData<Integer> textColorData = new MediatorLiveData<>();
        textColorData.setValue(Integer.valueOf(2131099719));
        // Every change of textLength, including the one from each keystroke, resets textColor to
        // its normal value, which also clears the failure colour set after a rejected request.
        textColorData.addSource(this.textLength, changed -> resetTextColor(textColorData));
        this.textColor = textColorData;

        // canSubmit starts false and is recomputed when agreed, textLength or requiresPassword
        // changes.
        MediatorLiveData<Boolean> canSubmitData = new MediatorLiveData<>();
        canSubmitData.setValue(value);
        // MediatorLiveData only forwards its sources while canSubmit itself is observed, so the
        // requiresPassword value set later in the constructor is picked up when canSubmit is first
        // observed.
        canSubmitData.addSource(this.agreed, changed -> updateCanSubmitOnAgreed(canSubmitData, this));
        canSubmitData.addSource(this.textLength, changed -> updateCanSubmitOnTextLength(canSubmitData, this));
        canSubmitData.addSource(this.requiresPassword, changed -> updateCanSubmitOnRequiresPassword(canSubmitData, this));
        this.canSubmit = canSubmitData;

        this.signOutSuccess = new MutableLiveData<>();
        this.pendingEvent = new MutableLiveData<>();
        this.toastMessage = new SingleLiveEvent<>();
        this.toastMessageLive = this.toastMessage;
        this.checkType = 1;
        this.myUserInfo = UserInfoManager.inst().getMyUserInfo();
        // Users with id type 3 may submit without entering a password
        this.requiresPassword.setValue(this.myUserInfo == null || this.myUserInfo.getIdType() != 3);

        // A saved "checkManager" entry overrides the default; when it is absent checkType stays 1.
        Integer storedCheckType = savedStateHandle.get("checkManager");
        if (storedCheckType == null) {
            storedCheckType = Integer.valueOf(this.checkType);
        }

        this.checkType = storedCheckType.intValue();
    }


    @Override
    public final
    LiveData<Boolean> getLoading() {
        return this.loading;
    }


    @Override
    public final
    LiveData<Boolean> getRequesting() {
        return this.isRequesting;
    }


    @Override
    public final
    LiveData<Boolean> getNetworkAvailable() {
        return this.isAvailable;
    }


    @Override
    public final
    String getAppName() {
        return this.appName;
    }


    @Override
    public final
    String getSignOutMessage() {
        return this.signOutMessage;
    }


    @Override
    public final
    LiveData<Boolean> getAgreed() {
        return this.agreed;
    }


    @Override
    public final
    LiveData<Boolean> getShowError() {
        return this.showError;
    }


    @Override
    public final
    LiveData<Boolean> getRequiresPassword() {
        return this.requiresPassword;
    }


    @Override
    public final
    LiveData<Integer> getTextColor() {
        return this.textColor;
    }


    @Override
    public final
    LiveData<Boolean> getCanSubmit() {
        return this.canSubmit;
    }


    @Override
    public final
    LiveData<Boolean> getSignOutSuccess() {
        return this.signOutSuccess;
    }


    @Override
    public final
    void toggleAgreed() {
        // A null value is treated as true, so the toggle then yields false; since agreed starts at
        // false, the first call normally sets it to true.
        Boolean wasAgreed = this.agreed.getValue();
        if (wasAgreed == null) {
            wasAgreed = true;
        }

        this.agreed.setValue(!wasAgreed.booleanValue());
    }


    private
    boolean computeCanSubmit() {
        // A missing length counts as 0, and missing agreed or requiresPassword values count as
        // false, so with no requiresPassword value only agreed matters.
        Integer length = this.textLength.getValue();
        if (length == null) {
            length = 0;
        }

        int count = length.intValue();

        Boolean agreedValue = this.agreed.getValue();
        boolean isAgreed = agreedValue == null ? false : agreedValue;
        Boolean requiresTextValue = this.requiresPassword.getValue();
        boolean requiresText = requiresTextValue == null ? false : requiresTextValue;

        // agreed is always required. When requiresPassword is true, the text must also be non-empty.
        // For example, agreed with length 0 is false, agreed with length 5 is true, and agreed
        // with requiresPassword false and length 0 is true.
        return isAgreed && (requiresText && count > 0 || !requiresText);
    }


    @Override
    public final
    void requestDropOut(String password) {
        try {
            // Both the user info and its token must be present; otherwise the method returns
            // without changing any state or sending anything.
            UserInfo userInfo = this.myUserInfo;
            if (userInfo != null) {
                String userToken = userInfo.getUserToken();
                if (userToken != null) {
                    Object current = this.loadingMutable.getValue();
                    Boolean busy = true;

                    // loading is only set when it is not already true, so observers are not
                    // notified again for the same state; isRequesting is set unconditionally.
                    if (!Intrinsics.areEqual(current, busy)) {
                        this.loadingMutable.setValue(busy);
                    }

                    this.isRequesting.setValue(busy);
                    RequestPostDropOut requestPostDropOut =
                            new RequestPostDropOut(userToken, password, this.checkType);

                    UserRepository userRepository = UserRepository.Companion.getInstance();

                    SignOutViewModelImpl viewModel = this;
                    IOnRequestListener<BaseResponse> listener = new IOnRequestListener<BaseResponse>() {
                        @Override
                        public final void onResult(boolean success, BaseResponse response) {
                            // isRequesting and showError change at once through setValue, while
                            // signOutSuccess, textColor and loading use postValue and reach
                            // observers on a later main-thread pass; loading is queued last on
                            // both paths.
                            Boolean done = Boolean.FALSE;
                            SignOutViewModelImpl.isRequestingOf(viewModel).setValue(done);
                            if (success) {
                                SignOutViewModelImpl.signOutSuccessOf(viewModel)
                                        .postValue(Boolean.TRUE);
                            } else {
                                // On failure the error flag is raised and textColor gets the error
                                // colour; both stay until the next text change, whose TextWatcher
                                // clears showError and, through textLength, resets textColor.
                                SignOutViewModelImpl.showErrorOf(viewModel)
                                        .setValue(Boolean.TRUE);
                                SignOutViewModelImpl.textColorOf(viewModel)
                                        .postValue(Integer.valueOf(2131099737));
                            }
                            SignOutViewModelImpl.loadingOf(viewModel).postValue(done);
                        }
                    };

                    Object api = userRepository.getFriendApi();
                    Call call;
                    try {
                        // The drop-out request method is resolved reflectively and cached
                        Object[] args = {requestPostDropOut};
                        // The Method is looked up once per process under this key and then reused;
                        // its class comes from ReflectionCache.IconCompatParcelizer with arguments
                        // computed from platform values, and the method taken is the one accepting
                        // a RequestPostDropOut.
                        Object method = ReflectionCache.methodCache.get(1464995911);
                        if (method == null) {
                            int classIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 241;
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ReflectionCache.IconCompatParcelizer(classIndex,
                                    28 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (6437 - TextUtils.lastIndexOf("", '0', 0))))
                                    .getMethod("IconCompatParcelizer", RequestPostDropOut.class);
                            ReflectionCache.methodCache.put(1464995911, method);
                        }
                        // invoke runs the request-building method on the friend API object and
                        // returns a Retrofit Call that has not yet been executed.
                        call = (Call) ((Method) method).invoke(api, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException, so the wrapped cause is rethrown when
                        // present; anything else, such as a lookup failure, is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    // enqueue runs the call asynchronously; the listener is adapted through
                    // requestCallback, with null as its second argument.
                    call.enqueue(ApiCallbacksKtKt.requestCallback(listener, null));
                }

            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves this method unchanged through rethrow.
            throw rethrow(thrown);
        }
    }


    @Override
    public final
    void logout() {
        // The repository logout is not awaited; signOutSuccess is posted right after, which is the
        // same signal a successful drop-out sends, so the screen reacts to both alike.
        UserRepository.Companion.getInstance().logout(null);
        this.signOutSuccess.postValue(true);
    }


    @Override
    public final
    void showToast(String message) {
        // setValue means this must be called on the main thread; toastMessageLive refers to the
        // same object.
        this.toastMessage.setValue(message);
    }


    @Override
    public final
    TextWatcher createTextWatcher() {
        SignOutViewModelImpl viewModel = this;
        return new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
                // Editing clears any shown error before the new length is published; a null text
                // counts as length 0, and the length change then drives textColor and canSubmit.
                SignOutViewModelImpl.showErrorOf(viewModel)
                        .setValue(Boolean.FALSE);
                SignOutViewModelImpl.textLengthOf(viewModel)
                        .setValue(Integer.valueOf(text != null ? text.length() : 0));
            }

            @Override
            public final void afterTextChanged(Editable editable) {}

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
        };
    }


    /**
     * These three helpers publish the same computeCanSubmit() result, so canSubmit has the same value
     * whichever source changed.
     */
    public static
    void updateCanSubmitOnAgreed(final MediatorLiveData mediator, final SignOutViewModelImpl signOutViewModel) {
        mediator.setValue(signOutViewModel.computeCanSubmit());

    }


    public static
    void updateCanSubmitOnTextLength(final MediatorLiveData mediator, final SignOutViewModelImpl signOutViewModel) {
        mediator.setValue(signOutViewModel.computeCanSubmit());

    }

    public static
    void updateCanSubmitOnRequiresPassword(final MediatorLiveData mediator, final SignOutViewModelImpl signOutViewModel) {
        mediator.setValue(signOutViewModel.computeCanSubmit());

    }

    /**
     * Always sets the normal colour resource, whatever value textLength changed to.
     */
    public static void resetTextColor(final MediatorLiveData mediator) {
        mediator.setValue(2131099728);
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at the call site, lets any Throwable
     * escape without a throws clause; the method never returns, and callers write throw
     * rethrow(...) only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

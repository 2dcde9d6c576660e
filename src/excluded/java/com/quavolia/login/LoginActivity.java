/*
 * Runs the login screen on the shared base activity. It supplies the layout resource and creates
 * its view model lazily, scoped to the activity. It attaches the view model and then the activity
 * to the base class's flow. On creation it saves the current Parse installation in the background
 * and observes the view model's state with a singleton observer.
 */
package com.quavolia.login;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.core.base.BaseActivity;
import com.parse.ParseInstallation;
import com.tikfans.app.R;
import com.quavolia.databinding.LoginBinding;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LoginActivity extends BaseActivity<LoginBinding> {
    /**
     * Kotlin reflection metadata for the delegated mLoginViewModel property; the getter reads
     * entry 0.
     */
    public static final KProperty[] $$delegatedProperties = {
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginActivity.class), "mLoginViewModel", "getMLoginViewModel()Lcom/quavolia/login/LoginViewModel;"))
    };
    public final LoginNavigator navigator = new LoginNavigator();
    public final int layoutResId = R.layout.activity_login;
    /**
     * The provider is built only on first access, after the activity exists, and ViewModelProvider
     * returns the same instance for this activity across configuration changes.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<LoginViewModel>() {
        @Override
        public LoginViewModel invoke() {
            return new ViewModelProvider(LoginActivity.this).get(LoginViewModel.class);
        }
    });
    public HashMap viewCache;

    // Accessor for the view model from outside the class.
    public static final LoginViewModel access$getMLoginViewModel$p(LoginActivity loginActivity) {
        return loginActivity.getMLoginViewModel();
    }

    @Override
    public View findCachedViewById(int i) {
        // The cache is created on the first lookup. A found view is reused, but a null result is
        // looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    public final LoginViewModel getMLoginViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty kProperty = $$delegatedProperties[0];
        return (LoginViewModel) lazy.getValue();
    }

    @Override
    public void observeViewModel() {
        getFlow().attach(getMLoginViewModel());
        getFlow().attach(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saves the installation asynchronously, so onCreate does not wait for the network.
        ParseInstallation.getCurrentInstallation().saveInBackground();
        getMLoginViewModel().getState().observe(this, LoginObserver.INSTANCE);
    }
}

package com.quavolia.login;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseBindingActivity;
import app.follow2.LoginViewModel;
import app.ui.binding.LoginBinding;
import com.parse.ParseInstallation;
import com.tikfans.app.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LoginActivity extends BaseBindingActivity<LoginBinding> {
    public final LoginNavigator navigator = new LoginNavigator();
    public final int layoutResId = R.layout.activity_login;
    /**
     * The view model is built on first access, scoped to this activity through ViewModelProvider.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<LoginViewModel>() {
        @Override
        public LoginViewModel invoke() {
            return new ViewModelProvider(LoginActivity.this).get(LoginViewModel.class);
        }
    });
    public HashMap viewCache;

    @Override
    public View findCachedViewById(int id) {
        // The cache is created on the first lookup, not at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, which reads back as a miss, so lookups for that id
        // call findViewById again each time.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    public final LoginViewModel getMLoginViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void observeViewModel() {
        getFlow().attach(getMLoginViewModel());
        getFlow().attach(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs on every onCreate and saves without blocking the UI thread.
        ParseInstallation.getCurrentInstallation().saveInBackground();
        // Passing this activity as owner ties the observer to its lifecycle.
        getMLoginViewModel().getState().observe(this, LoginObserver.INSTANCE);
    }
}

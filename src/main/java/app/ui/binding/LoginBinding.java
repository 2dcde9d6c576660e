package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quavolia.activity.login.LoginActivity;

import app.follow2.LoginViewModel;

/**
 * Binding class for LoginActivity layout
 */
public abstract class LoginBinding
        extends ViewDataBinding {

    /**
     * viewModel and activity are the only non-final fields. They start null and are set through
     * the abstract setters below.
     */
    public LoginViewModel viewModel;
    public LoginActivity activity;
    public final MaterialButton btnLogin;
    public final AppCompatEditText etEmail;
    public final AppCompatImageView ivLogo;
    public final ProgressBar progressLogin;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSignUp;
    public final AppCompatTextView tvForgot;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvTerms;
    public final View dividerLogin;

    /**
     * The ten views are stored in parameter order. Since most of them share a type, swapping two
     * arguments still compiles and wires the wrong view.
     */
    public LoginBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        MaterialButton btnLogin,
        AppCompatEditText etEmail,
        AppCompatImageView ivLogo,
        ProgressBar progressLogin,
        AppCompatTextView tvTitle,
        AppCompatTextView tvSignUp,
        AppCompatTextView tvForgot,
        AppCompatTextView tvSubtitle,
        AppCompatTextView tvTerms,
        View dividerLogin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.ivLogo = ivLogo;
        this.progressLogin = progressLogin;
        this.tvTitle = tvTitle;
        this.tvSignUp = tvSignUp;
        this.tvForgot = tvForgot;
        this.tvSubtitle = tvSubtitle;
        this.tvTerms = tvTerms;
        this.dividerLogin = dividerLogin;
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);
    public abstract void setActivity(LoginActivity loginActivity);
}

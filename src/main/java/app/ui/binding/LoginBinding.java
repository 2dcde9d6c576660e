/*
 * Holds the login screen's views as final fields assigned once in the constructor. The view model
 * and activity stay mutable, for a subclass to fill through the two abstract setters. There is no
 * included layout, so unlike the banner bindings no child binding is linked to this one.
 */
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
     * Both references start null, and nothing in this class sets them.
     */
    public LoginViewModel viewModel;
    public LoginActivity activity;
    public final MaterialButton btnLogin;
    public final AppCompatEditText etUsername;
    public final AppCompatImageView ivTopBar;
    public final ProgressBar progressLogin;
    public final AppCompatTextView tvError;
    public final AppCompatTextView tvFindUsername;
    public final AppCompatTextView tvUsernameNote;
    public final AppCompatTextView tvUsername;
    public final AppCompatTextView tvWelcome;
    public final View viewUsername;

    /**
     * Views are stored in parameter order, so a subclass must pass its mapped slots in exactly
     * this order. Several parameters share a type, so a swap would still compile.
     */
    public LoginBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        MaterialButton btnLogin,
        AppCompatEditText etUsername,
        AppCompatImageView ivTopBar,
        ProgressBar progressLogin,
        AppCompatTextView tvError,
        AppCompatTextView tvFindUsername,
        AppCompatTextView tvUsernameNote,
        AppCompatTextView tvUsername,
        AppCompatTextView tvWelcome,
        View viewUsername
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etUsername = etUsername;
        this.ivTopBar = ivTopBar;
        this.progressLogin = progressLogin;
        this.tvError = tvError;
        this.tvFindUsername = tvFindUsername;
        this.tvUsernameNote = tvUsernameNote;
        this.tvUsername = tvUsername;
        this.tvWelcome = tvWelcome;
        this.viewUsername = viewUsername;
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);
    public abstract void setActivity(LoginActivity loginActivity);
}

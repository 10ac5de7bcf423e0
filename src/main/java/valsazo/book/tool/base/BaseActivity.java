/*
 * Base for the app's activities. onCreate sets the status bar mode, records the activity as its
 * own context, plays the enter animation, then runs the subclass hooks in a fixed order:
 * beforeSetContentView, setContentView with getLayoutId, view binding, then initViews, so
 * initViews can use bound views. Tip and loading dialogs live in two fields; each is replaced when
 * a new one is shown and cancelled in onDestroy. finish plays the matching exit animation, and a
 * result with request code 1025 is routed to the turnSystemPermissionBack hook.
 */
package valsazo.book.tool.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import wallpaper.touavatar.gallery.R;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Only one tip is kept at a time, so each show call first dismisses the previous one.
     */
    private QMUITipDialog tipDialog;
    /**
     * Kept apart from tipDialog, so a tip can appear and close while a loading dialog stays up.
     */
    private QMUITipDialog loadingDialog;

    protected BaseActivity activity;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(useDarkStatusBar()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;
        // Enter animation for this screen; finish plays back_enter/back_exit for the reverse
        // direction.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since views are looked up in the inflated layout,
        // and precede initViews, which uses them.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Hook read once in onCreate; return true to request the dark status bar mode instead of the
     * light one.
     */
    protected boolean useDarkStatusBar(){
        return false;
    }

    /**
     * Hook for work that must happen before the layout is inflated; empty by default.
     */
    protected void beforeSetContentView() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Posts the dismissal on the given view 1000 ms later; dismissTipDialog closes whatever tip is
     * current then, so a newer tip shown within that second is closed early.
     */
    protected void showSuccessTip(View view, String tip) {
        dismissTipDialog();
        final QMUITipDialog.Builder tipBuilder = new QMUITipDialog.Builder(this);
        tipBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip);
        tipDialog = tipBuilder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000L);
    }

    /**
     * Does nothing when no tip exists or it is already hidden.
     */
    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showLoading(String tip) {
        // A new loading dialog replaces the one showing, so none is left without a way to close it.
        dismissLoadingDialog();
        final QMUITipDialog.Builder tipBuilder = new QMUITipDialog.Builder(this);
        tipBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip);
        loadingDialog = tipBuilder.create();
        loadingDialog.show();
    }

    protected void showLoadingNonCancelable(String tip) {
        dismissLoadingDialog();
        final QMUITipDialog.Builder tipBuilder = new QMUITipDialog.Builder(this);
        tipBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip);
        // create(false) builds a dialog the user cannot cancel, so it stays until
        // dismissLoadingDialog is called.
        loadingDialog = tipBuilder.create(false);
        loadingDialog.show();
    }

    /**
     * Dismisses but keeps the reference; with no dialog ever shown it does nothing.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String tip) {
        dismissTipDialog();
        final QMUITipDialog.Builder tipBuilder = new QMUITipDialog.Builder(this);
        tipBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip);
        tipDialog = tipBuilder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000L);
    }

    /**
     * Default only logs; subclasses override it to react when an activity started with request
     * code 1025 returns.
     */
    protected void turnSystemPermissionBack(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so it replaces the default closing
        // transition.
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Subclasses may register with EventBus; unregistering here means they need not do it
        // themselves, and the check skips ones that never registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling dialogs still open and clearing the fields keeps them from outliving the
        // activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}

/*
 * Base for the app's fragments. onCreateView inflates getLayoutId, binds views and calls
 * initViews; onViewCreated then calls loadData only on the first view creation. Results with
 * request code 1025 go to turnSystemPermissionBack, and onDestroy unregisters from EventBus and
 * cancels any dialogs held.
 */
package valsazo.book.tool.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Set to false after the first onViewCreated, so a view recreated for the same fragment
     * instance does not load data again.
     */
    private boolean isFirstLoad = true;

    protected Context context;
    protected FragmentActivity activity;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflated with no parent, so the root is returned unattached for the framework to add.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this,root);
        initViews();
        return root;
    }

    protected abstract int getLayoutId();

    protected void initViews() {

    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // Load data only the first time the view is created
        if (isFirstLoad){
            loadData();
            isFirstLoad = false;
        }
    }

    /**
     * Empty hook, run once per fragment instance after its first view exists.
     */
    protected void loadData() {

    }

    /**
     * Default only logs; override to react to request code 1025.
     */
    protected void turnSystemPermissionBack(){
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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

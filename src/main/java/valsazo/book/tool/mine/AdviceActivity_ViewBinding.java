/*
 * Connects AdviceActivity to its inflated layout. The constructor copies three required views into
 * the activity's fields and sends btnSubmit clicks to onViewClick. unbind clears those fields and
 * then target, so it can run only once per binding.
 */
package valsazo.book.tool.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wallpaper.touavatar.gallery.R;

public class AdviceActivity_ViewBinding implements Unbinder {

    private AdviceActivity target;

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target, View view) {
        this.target = target;
        // Each lookup fails with the quoted description when the layout lacks that id, so after
        // construction none of these fields is null.
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        target.etContent2 = Utils.findRequiredViewAsType(view, R.id.etContent2, "field 'etContent2'", EditText.class);

        View view2;
        view2 = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
        // Debouncing drops taps that come in quick succession. The listener holds the constructor
        // parameter, not the field, so clearing target in unbind does not detach it.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.etContent = null;
        target.etContent2 = null;
        target = null;
    }
}

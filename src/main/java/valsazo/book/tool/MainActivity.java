/*
 * Hosts the tab screens in one container and switches among them with show and hide rather than
 * replacing them, so each fragment keeps its state. Every tab button is wired to showTab during
 * setup. The first tab appears only after consent: at once when showIfFirstLaunch returns false,
 * or later from onAccept.
 */
package valsazo.book.tool;

import valsazo.book.tool.base.BaseActivity;
import valsazo.book.tool.mine.MineFragment;
import valsazo.book.tool.mine.PrivacyDialog;
import valsazo.book.tool.ui.AudioFrament;
import valsazo.book.tool.ui.DrawFrament;
import valsazo.book.tool.ui.HomeFrament;
import valsazo.book.tool.ui.TypeFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import wallpaper.touavatar.gallery.R;

/**
 * Launcher: the privacy dialog on first launch, then five tabs under a bottom row.
 */
public class MainActivity extends BaseActivity implements PrivacyDialog.ConsentListener {
    /**
     * Fragments and button ids are paired by index, so both arrays must keep the same length and
     * order.
     */
    private final Fragment[] tabs = {new HomeFrament(), new TypeFragment(), new DrawFrament(), new AudioFrament(), new MineFragment()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_type, R.id.tab_draw, R.id.tab_audio, R.id.tab_mine};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < tabIds.length; i++) {
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        // A false return leads straight to the home tab, with no wait for a consent answer.
        if (!PrivacyDialog.showIfFirstLaunch(this, this)) {
            onAccept();
        }
    }

    @Override
    public void onAccept() {
        showTab(0);
    }

    @Override
    public void onDecline() {
        finish();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                // A fragment is added on its first visit only; later visits just show it again.
                if (!tabs[i].isAdded()) {
                    transaction.add(R.id.container, tabs[i]);
                }
                transaction.show(tabs[i]);
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
            // The button highlight follows the tab being shown.
            findViewById(tabIds[i]).setSelected(i == index);
        }
        transaction.commit();
    }
}

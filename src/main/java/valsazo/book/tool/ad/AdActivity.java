/*
 * Base for activities that show a success tip over their whole window.
 */
package valsazo.book.tool.ad;

import valsazo.book.tool.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    protected void showTip(String tip) {
        showSuccessTip(getWindow().getDecorView(), tip);
    }
}

/*
 * Shared dialog action listener that dismisses the dialog whichever action index was tapped.
 */
package valsazo.book.tool.ui.second

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * 公共的弹窗点击监听器，关闭弹窗
 */
internal object DismissDialogListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}

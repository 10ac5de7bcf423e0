// Stand-in for QMUI's arch module (com.qmuiteam:arch, not served): its activity base, here a plain AppCompatActivity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}

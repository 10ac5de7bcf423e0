/*
 * Asks for consent on first launch and records acceptance as "first"=false in the "LuckyPrivacy"
 * preferences. showIfFirstLaunch reads that flag and shows the dialog. Because the dialog cannot
 * be cancelled, it closes only through the yes or no image, each of which calls the listener and
 * then dismisses. Two clickable spans in the text open PrivacyActivity with argument 1 or 0.
 */
package valsazo.book.tool.mine;

import valsazo.book.tool.common.PrivacyActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import wallpaper.touavatar.gallery.R;

public class PrivacyDialog extends Dialog {
    public ConsentListener listener;
    private TextView messageView;
    private ImageView yesButton;
    private ImageView noButton;

    public PrivacyDialog(Context context, ConsentListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    /**
     * Returns whether it showed the dialog. On a fresh install the flag defaults to true, so it
     * shows and returns true; after a yes it returns false and shows nothing. A no writes nothing,
     * so the next call shows it again.
     */
    public static boolean showIfFirstLaunch(Context context, ConsentListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean isFirstLaunch = preferences.getBoolean("first", true);
        if (isFirstLaunch) {
            new PrivacyDialog(context, listener).show();
        }
        return isFirstLaunch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false); // 点击外部区域不能关闭弹窗
        setCancelable(false); // 按返回按钮也不能关闭弹窗
        setupMessage();
        setupDetailText();
        bindClickListeners();
    }

    @Override
    public void show() {
        // On its first call super.show() creates the dialog and runs onCreate, so messageView is
        // set before setupDetailText uses it. Calling setupDetailText before that would reach a
        // null view.
        super.show();
        // 确保对话框内容已设置
        setupDetailText();
    }
    private void bindClickListeners() {
        yesButton.setOnClickListener(view -> onYesClick(view));
        noButton.setOnClickListener(view -> onNoClick(view));
    }

    private void setupMessage() {
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        messageView = findViewById(com.bytedance.sdk.openadsdk.R.id.message);
        String message = "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // Offsets count characters in message: 《 sits at 8 and 》 at 13, so 9..13 covers the four
        // characters inside the first brackets, and 16..20 covers those inside the second pair.
        // Any edit to the text means recounting them.
        builder.setSpan(clickableSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan1, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        builder.setSpan(colorSpan1, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    private void onYesClick(View v) {
        // Writing false here is what makes later showIfFirstLaunch calls return false. apply()
        // saves in the background.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
        listener.onAccept();
        dismiss();
    }

    private void onNoClick(View v) {
        listener.onDecline();
        dismiss();
    }
    private void setupDetailText() {
        // This text replaces the one setupMessage put in messageView, so it is what the dialog
        // displays after onCreate and after each show.
        String message = "  请你务必审慎阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了更好的想你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n" +
                "  你可阅读完整的《用户协议》和《隐私政策》理解详细信息。如果你同意，请点击下面的按钮开始接受我们的服务";
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);//去掉下划线
                ds.clearShadowLayer();//去掉阴影
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);//去掉下划线
                ds.clearShadowLayer();//去掉阴影
            }
        };
        // Counting the two leading spaces and the line break, the second line's first 《 sits at
        // 93. So 94..98 and 101..105 cover the two bracketed titles, and they must be recounted if
        // the text changes.
        builder.setSpan(clickableSpan, 94, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan1, 101, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    public interface ConsentListener {
        void onAccept();

        void onDecline();
    }
}

/*
 * Builds a centered, wrap-content loading dialog with a message line and keeps the most recently
 * created one in a static field. create replaces that field on every call, and createAndShow also
 * shows the new dialog. dismissLoading closes whichever dialog was created last, if it is showing.
 * setMessage changes only the text of the dialog it is called on.
 */
package com.book.kindlepush.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.book.kindlepush.R;

public class LoadingDialog extends Dialog {

    /**
     * Holds only the last dialog from create; an earlier dialog still showing is no longer reached
     * by dismissLoading.
     */
    private static LoadingDialog instance;
    /**
     * Each dialog's own message text, so setMessage changes only the dialog it is called on.
     */
    private TextView messageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context, String message) {
        instance = new LoadingDialog(context, R.style.CustomDialog);
        instance.setContentView(R.layout.view_load_dialog_progress);
        instance.setCanceledOnTouchOutside(false);
        Window window = instance.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // The lookup comes after setContentView, since findViewById finds nothing before the
        // layout is set.
        instance.messageView = (TextView) instance.findViewById(R.id.text_load_message);
        // A null message keeps the layout's default text.
        if (message != null)
            instance.messageView.setText(message);
        window.setAttributes(params);
        return instance;
    }


    public static LoadingDialog create(Context context) {
        return create(context, null);
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessage(Context context, int msgRes) {
        if (messageView != null) {
            messageView.setText(context.getString(msgRes));
        }
    }

    /**
     * Returns the dialog just shown, the same object now stored in instance.
     */
    public static LoadingDialog createAndShow(Context context, String message) {
        create(context, message).show();

        return instance;
    }

    @Override
    public void show() {
        super.show();
    }

    public static void dismissLoading() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }
}

/*
 * A centered prompt with a title, a message and OK/cancel buttons, configured by chaining setters
 * that each return the dialog. setTitleText, setOkText and setCancelText make their parts visible
 * as they set them. Either button first dismisses the dialog and then calls the matching listener,
 * if one was set.
 */
package com.book.kindlepush.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.book.kindlepush.R;

/**
 * 对话框
 **/


public class PromptDialog extends Dialog implements View.OnClickListener {
	private TextView okButton;
	private TextView cancelButton;
	private TextView titleView;
	private TextView messageView;
	private EditText contentEdit;
	private View.OnClickListener okListener;
	private Context context;
	private ImageView divider;
	private LinearLayout contentView;
	private View.OnClickListener cancelListener;
	private View titleLine;

	/**
	 * All views are looked up once here after setContentView, so the setters can be called right
	 * away and in any order.
	 */
	@SuppressLint("InflateParams")
	public PromptDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.prompt_dialog, null);
		setContentView(contentView);


		WindowManager.LayoutParams lp = getWindow().getAttributes();

		// Width is the screen width less 160 pixels; for example 1080 px becomes 920 px, leaving
		// 80 px on each side when centered. The unit is raw pixels, not dp.
		lp.width = context.getResources().getDisplayMetrics().widthPixels - 160;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		getWindow().setAttributes(lp);
		okButton = (TextView) findViewById(R.id.textview_ok);
		divider = (ImageView) findViewById(R.id.imageview_divider);
		cancelButton = (TextView) findViewById(R.id.textview_cancel);
		titleView = (TextView) findViewById(R.id.textview_title);
		titleLine = findViewById(R.id.textview_title_line);
		messageView = (TextView) findViewById(R.id.textview_message);
		contentEdit = (EditText) findViewById(R.id.edittext_content);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	public PromptDialog setMessage(String msg) {
		messageView.setText(msg);
		return this;
	}

	/**
	 * An empty or null title leaves the title and its line as they were, so a title shown earlier
	 * stays.
	 */
	public PromptDialog setTitleText(String title) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
			titleLine.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public PromptDialog setOkListener(View.OnClickListener okLis) {
		okListener = okLis;
		return this;
	}

	public PromptDialog setCancelListener(View.OnClickListener cancelLis) {
		cancelListener = cancelLis;
		return this;
	}

	/**
	 * The divider is shown together with the cancel button, separating it from OK.
	 */
	public PromptDialog setCancelText(CharSequence text) {
		divider.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(text);
		return this;
	}

	public PromptDialog setOkText(CharSequence text) {
		okButton.setVisibility(View.VISIBLE);
		okButton.setText(text);
		return this;
	}

	@Override
	public void onClick(View v) {
		// Dismisses before calling a listener, so a listener may open another dialog without this
		// one on top; clicks from any other view only dismiss.
		dismiss();
		if (v == okButton) {
			if (okListener != null)
				okListener.onClick(v);
		} else if (v == cancelButton) {
			if (cancelListener != null)
				cancelListener.onClick(v);
		}
	}

}

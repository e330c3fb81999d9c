/*
 * Builds a no-title dialog from R.layout.dialog_hint and looks up its four views once, so each
 * setter only changes a view that already exists. Each button's click handler calls dismiss() and
 * then, if a listener is stored, calls it with the dialog itself and BUTTON_NEGATIVE or
 * BUTTON_POSITIVE. A null listener means the button only closes the dialog. Listeners are read at
 * click time, so setting or replacing one takes effect on the next tap.
 */
package com.fenrenix.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenrenix.R;

/**
 * 提示对话框：标题、内容和左右两个按钮。视图在构造时创建，show() 前后都可设置；点击按钮先关闭对话框再回调。
 */
public class HintDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBtnNegative;
    private Button mBtnPositive;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mPositiveListener;

    public HintDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        mTvTitle = (TextView) findViewById(R.id.tv_hint_dialog_title);
        mTvMessage = (TextView) findViewById(R.id.tv_hint_dialog_message);
        mBtnNegative = (Button) findViewById(R.id.btn_hint_dialog_negative);
        mBtnPositive = (Button) findViewById(R.id.btn_hint_dialog_positive);
        // The anonymous handlers read the listener fields when tapped, not when this constructor
        // runs.
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(HintDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(HintDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's own title view, because the window was built without a title
        // bar.
        mTvTitle.setText(title);
        // Making the view visible lets the layout keep it hidden until a title is actually set.
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左右按钮文字，null 表示不显示该按钮
     */
    public void setBtnText(String negativeText, String positiveText) {
        setButtonText(mBtnNegative, negativeText);
        setButtonText(mBtnPositive, positiveText);
    }

    /**
     * A null text hides the button with GONE, so it takes no space; any other text, including an
     * empty one, shows it.
     */
    private void setButtonText(Button button, String text) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }

    public void setNegativeOnClickListener(DialogInterface.OnClickListener listener) {
        mNegativeListener = listener;
    }

    public void setPositiveOnClickListener(DialogInterface.OnClickListener listener) {
        mPositiveListener = listener;
    }
}

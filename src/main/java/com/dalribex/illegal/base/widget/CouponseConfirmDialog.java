/*
 * A dialog with a title, a text input and two buttons that passes the typed text to doConfirm or
 * signals doCancel through a ClickListenerInterface. As in ConfirmDialog, the four-argument
 * constructor only stores values and init builds the views from onCreate. Pressing either button
 * first hides the soft keyboard, and clearEditText empties the input for reuse.
 */
package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.illegal.R;

public class CouponseConfirmDialog extends Dialog {
	private Context context;
	private String title;
	/**确认按钮显示的内容*/
    private String confirmButtonText;
    /**取消按钮显示的内容*/
    private String cacelButtonText;

    //输入框
    private EditText updateText;
	/**
     * 确认和取消按钮的接口
     */
    private ClickListenerInterface clickListenerInterface;
    
    /**
     * Looked up again on each press in the touch listener, so it is null until the first touch.
     */
    private InputMethodManager imm;
    
    /**
     *  监听事件接口
     */
    public interface ClickListenerInterface {
        /**
         *  执行取消动作
         */
        public void doCancel();
        /**
         *  执行确认动作
         */
        public void doConfirm(String content);
    }

    public CouponseConfirmDialog(Context context) {
        super(context);
        this.context = context;
        // onCreate will run init again when the dialog is shown, inflating a second view and
        // rebinding updateText to it.
        init();
    }


    public CouponseConfirmDialog(Context context, String title,
            String confirmButtonText, String cacelButtonText) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_couponse_dialog_layout, null);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        setContentView(view, param);

        TextView tvTitle = (TextView) view.findViewById(R.id.del_title);
        TextView tvConfirm = (TextView) view.findViewById(R.id.cancel_text);
        TextView tvCancel = (TextView) view.findViewById(R.id.confirm_text);
        // Kept as a field so onClick and clearEditText can reach it; it stays null until init
        // runs.
        updateText = (EditText) view.findViewById(R.id.update_context);

        tvTitle.setText(title);
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cacelButtonText);

        // The touch listener returns false, so the tap still reaches the click listener set below.
        tvConfirm.setOnTouchListener(touch);
        tvCancel.setOnTouchListener(touch);
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){

                case R.id.confirm_text :
                    // The text is passed exactly as typed, possibly empty, and only once init has
                    // bound the input.
                    if(updateText!=null){
                        clickListenerInterface.doConfirm(updateText.getText().toString());
                    }
                    break;
                case R.id.cancel_text :
                    clickListenerInterface.doCancel();
                    break;
            }
        }

    }
    /**
     * 隐藏虚拟键盘
     */
    public View.OnTouchListener touch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts on the initial press only; the token of the dialog's focused view is needed to
            // close the keyboard, and HIDE_NOT_ALWAYS leaves it open if it was explicitly forced
            // open.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Not consuming the event lets the normal click handling run.
            return false;
        }
    };

	public void clearEditText() {
		// Before init there is no input to clear, so the call does nothing.
		if (updateText != null) {
			updateText.setText("");
		}
	}
}

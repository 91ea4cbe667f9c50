/*
 * A two-button dialog that shows its title in one of two styles and can show an update-text
 * section, passing button taps to a ClickListenerInterface. The full constructor only stores its
 * arguments; init inflates and fills the layout, and onCreate calls it when the dialog is first
 * created, so the values have to be set before that. setClicklistener has to be called before a
 * button is tapped.
 */
package com.dalribex.illegal.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalribex.illegal.R;

public class ConfirmDialog extends Dialog {
	private Context context;
	private String title;
	/**确认按钮显示的内容*/
	private String confirmButtonText;
	/**取消按钮显示的内容*/
	private String cacelButtonText;
	/**标题样式，0 显示单个标题，否则显示两行标题 */
	private int titleStyle;
	/**版本更新信息*/
	private String updateContext;

	/**
	 * Second title line, shown only when titleStyle is not 0.
	 */
	private String title_lis;
    /**
     * 确认和取消按钮的接口
     */
	private ClickListenerInterface clickListenerInterface;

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
		public void doConfirm();
	}

	/**
	 * init() runs immediately, so title, button texts and updateContext are all null. titleStyle
	 * is 0, so the single-title row is shown.
	 */
	public ConfirmDialog(Context context) {
		super(context);
		this.context = context;
		// onCreate will call init again once the dialog is shown, replacing this content view with
		// a new one.
		init();
    }


    public ConfirmDialog(Context context, String title,
                         String confirmButtonText, String cacelButtonText,String updateContext,int titleStyle,String title_lis) {
        // Only this constructor applies the R.style.dialog theme.
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
        this.updateContext = updateContext;
        this.titleStyle=titleStyle;
        this.title_lis = title_lis;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init() {

		// Inflated with no parent; the MATCH_PARENT params given to setContentView make the view
		// fill the dialog window.
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_del_car_dialog_layout, null);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		setContentView(view, param);

        TextView visTitle = (TextView) view.findViewById(R.id.delvis_title);
        TextView visliTitle = (TextView) view.findViewById(R.id.delvis_lis_title);

        TextView tvTitle = (TextView) view.findViewById(R.id.del_title);
		TextView tvConfirm = (TextView) view.findViewById(R.id.cancel_text);
		TextView tvCancel = (TextView) view.findViewById(R.id.confirm_text);
		LinearLayout vserionLin = (LinearLayout) view.findViewById(R.id.vserion_lin);
        LinearLayout del_firstvis = (LinearLayout) view.findViewById(R.id.del_firstvis);
        LinearLayout del_lisvis = (LinearLayout) view.findViewById(R.id.del_lisvis);

		TextView updateText = (TextView) view.findViewById(R.id.update_context);
		// titleStyle 0 shows only title. Any other value hides that row and shows title together with
		// title_lis.
		if (titleStyle == 0) {
			del_firstvis.setVisibility(View.VISIBLE);
			del_lisvis.setVisibility(View.GONE);
			tvTitle.setText(title);
		}else {
			del_firstvis.setVisibility(View.GONE);
			del_lisvis.setVisibility(View.VISIBLE);

            visTitle.setText(title);
            visliTitle.setText(title_lis);
        }
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cacelButtonText);

		//版本更新弹框
        if (updateContext==null|| updateContext.equals("")) {
            // A null or empty string hides the update section; any other text, even whitespace,
            // shows it.
            vserionLin.setVisibility(View.GONE);
        }else{
            vserionLin.setVisibility(View.VISIBLE);
            updateText.setText(updateContext);
        }


		// Both views share one kind of listener; onClick picks the callback by the tapped view's
		// id, confirm_text to doConfirm and cancel_text to doCancel, whatever the local variable
		// is called.
		tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());
    }

    /**
     * Must be set before the user taps a button, because onClick calls it directly.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

	private class clickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Any id besides the two button ids matches no case and is ignored.
			int id = v.getId();
			switch (id){
			case R.id.confirm_text :
				clickListenerInterface.doConfirm();
				break;
			case R.id.cancel_text :
				clickListenerInterface.doCancel();
				break;
			}
		}

	}
}

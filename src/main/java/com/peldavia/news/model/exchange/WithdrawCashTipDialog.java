/*
 * Shows a bottom-anchored dialog with a withdraw result message and one button, whose label and
 * action depend on goTask. show passes goTask and the text through fragment arguments, which
 * bindContent reads after ButterKnife binds the layout in onCreateView; the listener is set
 * directly on the instance. Pressing the button always dismisses the dialog, and calls the
 * listener only when goTask is true.
 */
package com.peldavia.news.model.exchange;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peldavia.news.R;
import com.peldavia.news.common.utils.ResUtils;

public class WithdrawCashTipDialog extends DialogFragment {

	private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_know)
    TextView tv_know;
    private boolean goTask = false;
    private OnTaskListener taskListener;

    public static void show(FragmentManager fragmentManager, boolean goTask, String content, OnTaskListener onTaskListener) {
		// Does nothing when there is no fragment manager or the message is null or empty, so a
		// failure without text shows no dialog.
		if (fragmentManager != null && !TextUtils.isEmpty(content)) {
			WithdrawCashTipDialog dialog = new WithdrawCashTipDialog();
			dialog.setCancelable(true);
			Bundle bundle = new Bundle();
			bundle.putBoolean("goTask", goTask);
			bundle.putString("content", content);
			dialog.setArguments(bundle);
			dialog.setTaskListener(onTaskListener);
			dialog.show(fragmentManager, "WithdrawCashTipDialog");
		}
	}

	@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_withdrawcash_tip, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindContent();
        return rootView;
    }

    private void bindContent() {
        // goTask is read here from the arguments, because show only stores it in the bundle and
        // doOnClick reads this field.
        goTask = getArguments().getBoolean("goTask");
        String content = getArguments().getString("content");
        tv_content.setText(content);
        if (goTask) {
            tv_know.setText(ResUtils.getString(R.string.exchange_withdraw_success_dialog_to_task));
        } else {
            tv_know.setText(ResUtils.getString(R.string.exchange_withdraw_success_dialog_know));
        }
    }

	public void setTaskListener(OnTaskListener taskListener) {
		this.taskListener = taskListener;
	}

	@Override
    public void onStart() {
        super.onStart();
        // Applied each time the dialog starts: it fills the width at the bottom with a transparent
        // window background and a half-strength dim behind it.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomDialogStyle);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.dimAmount = 0.5f;
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and nulls the unbinder, so a repeated onDestroyView
        // cannot unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    @OnClick(R.id.tv_know)
    void doOnClick(View view) {
        dismiss();
        // Dismisses first, then calls the listener only for goTask; in the withdraw fragment that
        // listener finishes the host activity.
        if (taskListener != null && goTask) {
            taskListener.onTaskClick();
        }
    }

	interface OnTaskListener {
		void onTaskClick();
	}
}

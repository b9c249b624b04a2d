package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.peldavia.news.R;

/**
 * layoutView and instance belong to each dialog, so each construction inflates its own view. Only
 * create() sets the content view.
 */
public class ProgressDialog extends Dialog {

    private LayoutInflater inflater;
    private View layoutView;
    private ProgressDialog instance;

    public ProgressDialog(Context context) {
        // Theme 0 selects the default dialog theme.
        this(context, 0);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        inflater = LayoutInflater.from(context);
        inflateLayout();
    }

    private void inflateLayout() {
        layoutView = inflater.inflate(R.layout.layout_progress, null, false);
    }

    /**
     * Creates a new instance. An earlier instance is not dismissed here.
     */
    public static ProgressDialog create(Context context) {
        ProgressDialog instance = new ProgressDialog(context, R.style.ProgressDialog);
        instance.instance = instance;
        instance.setContentView(instance.layoutView);
        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Outside touches do not close it, but the back key still can.
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) return;
    }

}

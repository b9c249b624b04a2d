/*
 * A bottom dialog where the reader picks one of three article text sizes, opens a complaint or
 * closes it. Choosing a size writes a body size, a source size, a title size and the 1-based
 * choice to one shared preferences file. It then redraws which option looks selected and passes
 * the 0-based index to the listener. initViews restores the highlight from the stored choice.
 * onStart stretches the window to full width at the bottom over a dimmed background. The binder
 * assigns the view fields and calls onClick directly, so both must stay package-visible.
 */
package com.peldavia.news.model.newsdetail;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;

public class DetailTextSizeDialog extends CommonDialogFragment {

    @BindView(R.id.textsize_small_tip)
    TextView textsize_small_tip;

    @BindView(R.id.textsize_big_tip)
    TextView textsize_big_tip;

    @BindView(R.id.textsize_especiallybig_tip)
    TextView textsize_especiallybig_tip;

    @BindView(R.id.textsize_small)
    ImageView textsize_small;

    @BindView(R.id.textsize_big)
    ImageView textsize_big;

    @BindView(R.id.textsize_especiallybig)
    ImageView textsize_especiallybig;

    @BindView(R.id.textsize_especiallybig_press)
    ImageView textsize_especiallybig_press;

    @BindView(R.id.textsize_big_nomal)
    ImageView textsize_big_nomal;

    @BindView(R.id.textsize_small_press)
    ImageView textsize_small_press;

    /**
     * Receives size and complaint events. It may be null, in which case both events are skipped.
     */
    private IDetailTextSizeDialog listener;

    //选中的字体大小序号
    private int textSizeIndex;

    //文件名，key
    private String prefFileName = "detailTextSizeFile";
    /**
     * All four keys live in the file named by prefFileName, and code reading the sizes must use
     * these exact strings, spelling included.
     */
    private String prefKey = "detailTextSizeKey";
    private String prefTitleKey = "detailTextSzieTitle";
    private String prefSourceKey = "detailTextSizeSource";
    private String prefPositionKey = "detailTextSizePosition";

    /**
     * Holds one row per option: index 0 small, 1 big, 2 especially big. The columns are body,
     * source and title size, in the order applyTextSize saves them; index 1 saves 16 for the body,
     * 14 for the source and 24 for the title.
     */
    private int[][] textSizeTable = {{14, 12, 20}, {16, 14, 24}, {20, 20, 28}};

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.detailtext_dialog_layout;
    }

    public void setTextSizeIndex(int index) {
        textSizeIndex = index;
    }

    @Override
    public void initViews() {
        //初始化选择位置
        int preSelectPosition = SharedPreferenceTool.getInstance().getInt(prefFileName, prefPositionKey, getContext());
        if (preSelectPosition > 0) {
            preSelectPosition--;
            this.applyTextSize(preSelectPosition);
        }
    }

    @OnClick({R.id.textsize_small_click,
            R.id.textsize_big_click, R.id.textsize_especiallybig_click, R.id.complaint_click,
            R.id.detailtext_close})
    void onClick(View view) {
        // The three size rows map to indices 0, 1 and 2. The complaint tap goes to the listener,
        // and close dismisses the dialog.
        switch (view.getId()) {
            case R.id.textsize_small_click://小
                applyTextSize(0);
                break;

            case R.id.textsize_big_click://大
                applyTextSize(1);
                break;

            case R.id.textsize_especiallybig_click://特大
                applyTextSize(2);
                break;
            case R.id.complaint_click://投诉
                if (listener != null) {
                    listener.onComplaintClick();
                }
                break;
            case R.id.detailtext_close:///关闭
                dismiss();
                break;
        }
    }

    /**
     * Expects an index from 0 to 2; any other value indexes past textSizeTable. Preferences are
     * written before the listener is called, so a listener that reads them sees the new values.
     */
    private void applyTextSize(int textSizeIndex) {
        SharedPreferenceTool.getInstance().saveValue(prefFileName, prefKey, textSizeTable[textSizeIndex][0], getContext());
        SharedPreferenceTool.getInstance().saveValue(prefFileName, prefTitleKey, textSizeTable[textSizeIndex][2], getContext());
        SharedPreferenceTool.getInstance().saveValue(prefFileName, prefSourceKey, textSizeTable[textSizeIndex][1], getContext());
        SharedPreferenceTool.getInstance().saveValue(prefFileName, prefPositionKey, textSizeIndex + 1, getContext());
        // Each case gives the chosen label the highlight color and the others the plain color, and
        // toggles each option's pair of images. For small and especially big, the *_press image is
        // the selected look. For big, textsize_big is shown when it is chosen and
        // textsize_big_nomal otherwise.
        switch (textSizeIndex) {
            case 0:
                textsize_small_tip.setTextColor(getResources().getColor(R.color.color_fff35344));
                textsize_big_tip.setTextColor(getResources().getColor(R.color.color_FF2E2E2C));
                textsize_especiallybig_tip.setTextColor(getResources().getColor(R.color.color_FF2E2E2C));

                textsize_especiallybig_press.setVisibility(View.GONE);
                textsize_especiallybig.setVisibility(View.VISIBLE);

                textsize_big.setVisibility(View.GONE);
                textsize_big_nomal.setVisibility(View.VISIBLE);

                textsize_small_press.setVisibility(View.VISIBLE);
                textsize_small.setVisibility(View.GONE);
                break;
            case 1:
                textsize_small_tip.setTextColor(getResources().getColor(R.color.color_FF2E2E2C));
                textsize_big_tip.setTextColor(getResources().getColor(R.color.color_fff35344));
                textsize_especiallybig_tip.setTextColor(getResources().getColor(R.color.color_FF2E2E2C));

                textsize_especiallybig_press.setVisibility(View.GONE);
                textsize_especiallybig.setVisibility(View.VISIBLE);

                textsize_big.setVisibility(View.VISIBLE);
                textsize_big_nomal.setVisibility(View.GONE);

                textsize_small_press.setVisibility(View.GONE);
                textsize_small.setVisibility(View.VISIBLE);
                break;
            case 2:
                textsize_small_tip.setTextColor(getResources().getColor(R.color.color_FF2E2E2C));
                textsize_big_tip.setTextColor(getResources().getColor(R.color.color_FF2E2E2C));
                textsize_especiallybig_tip.setTextColor(getResources().getColor(R.color.color_fff35344));

                textsize_especiallybig_press.setVisibility(View.VISIBLE);
                textsize_especiallybig.setVisibility(View.GONE);

                textsize_big.setVisibility(View.GONE);
                textsize_big_nomal.setVisibility(View.VISIBLE);

                textsize_small_press.setVisibility(View.GONE);
                textsize_small.setVisibility(View.VISIBLE);
                break;
        }
        if (listener != null) {
            listener.onTextSizeSelected(textSizeIndex);
        }
    }


    public void setListener(IDetailTextSizeDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0.5 darkens the content behind the dialog at half strength.
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window is as wide as the display and as tall as its content, and the bottom
            // gravity pins it to the lower edge. This is done in onStart because the dialog's
            // window exists by then.
            dialog.getWindow().setLayout(dm.widthPixels * 1, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}

/*
 * Bottom-sheet dialog in which the user picks one deletion reason for a news item and confirms.
 * initViews fills a two-column grid from cached reasons, or asks the presenter to load them under
 * the "reasonList" flag. onSuccessMsg stores them in ConfigSingleton and shows them. On OK the
 * chosen reason id either goes to an OnUserActionListener or is submitted under "newsScreen", and
 * a successful reply dismisses the dialog and tells the IDeleteItemDialog callback.
 */
package com.peldavia.news.model.news.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.ReasonListBean;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteItemDialog extends CommonDialogFragment {
    @BindView(R.id.choosetype_recyclerview)
    RecyclerView choosetype_recyclerview;
  private   DeleteChooseAdapter chooseAdapter;
  private    List<ReasonListBean> reasons;
    /**
     * Recomputed on every OK click; 0 means no reason is chosen.
     */
    private int selectedReasonId;
    private String itemTag;

    private int newsId;

    private IDeleteItemDialog callback;

    /**
     * Set only through show; when present, the chosen reason goes to this listener and nothing is
     * submitted.
     */
    private OnUserActionListener actionListener;

    /**
     * 选择原因后回调所选原因的 id
     */
    public interface OnUserActionListener {
        void onActionSelected(int reasonId);
    }

    /**
     * The listener is attached before show so it is in place before the dialog's views are built.
     */
    public static DeleteItemDialog show(FragmentManager fmg, OnUserActionListener listener) {
        DeleteItemDialog dialog = new DeleteItemDialog();
        dialog.actionListener = listener;
        dialog.show(fmg, "DeleteItemDialog");
        return dialog;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public NewsPresenter newPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void initViews() {
        setCancelable(true);

        // Cached reasons are shared with earlier dialogs, so their choose flags are reset here to
        // keep a previous pick from showing as chosen.
        if(ConfigSingleton.INSTANCE.getListReasonData() != null && !ConfigSingleton.INSTANCE.getListReasonData().isEmpty()){
            reasons = ConfigSingleton.INSTANCE.getListReasonData();
            for (ReasonListBean reason : reasons) {
                reason.setChoose(false);
            }
        } else {
            ((NewsPresenter) this.presenter).loadNoParamData("reasonList");
        }

        // When the list has to be loaded, reasons may still be empty here; the adapter is filled
        // later through setNewData in onSuccessMsg.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        choosetype_recyclerview.setLayoutManager(layoutManager);
        chooseAdapter = new DeleteChooseAdapter(reasons);
        choosetype_recyclerview.setAdapter(chooseAdapter);

        chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReasonListBean item = (ReasonListBean) adapter.getItem(position);
                // Toggling first and then calling updateSelection makes a click on the chosen tile
                // deselect it and a click on any other tile move the choice there.
                item.setChoose(!item.isChoose());
                chooseAdapter.updateSelection(item);
            }
        });
    }

    @Override
    public void onSuccessMsg(int code, String message, Object data, String flag) {
        super.onSuccessMsg(code, message, data, flag);
        // The presenter echoes back the flag given to each request, which tells the reasons load
        // apart from the delete submission; 2000 is treated as success in both.
        switch (flag) {
            case "reasonList":
                if (code == 2000) {
                    reasons = (List<ReasonListBean>) data;
                    ConfigSingleton.INSTANCE.setListReasonData(reasons);
                    chooseAdapter.setNewData(reasons);
                }
                break;
            case "newsScreen":
                if(code == 2000){
                    if(callback != null){
                        // Dismissal and the success callback happen only if a callback was set.
                        dismiss();
                        callback.onDeleteSuccess();
                    }
                } else {
                    ToastUtil.showShort(getContext(), message);
                }
                break;
        }
    }

    @OnClick({R.id.deleteitem_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteitem_ok:
                // The callback hears of confirmation on every OK click, even when no reason is
                // chosen and nothing is sent.
                if(callback != null){
                    callback.onDeleteConfirmed(itemTag);
                }
                selectedReasonId = 0;
                // updateSelection leaves at most one item chosen, so this loop finds that one id
                // or leaves 0.
                for (ReasonListBean item: chooseAdapter.getData()) {
                    if(item.isChoose()){
                        selectedReasonId = item.getId();
                    }
                }
                if(selectedReasonId > 0 && actionListener != null){
                    actionListener.onActionSelected(selectedReasonId);
                    dismiss();
                } else if(selectedReasonId > 0){
                    Map<String, Object> params = new HashMap<>();
                    params.put("newsId",newsId);
                    params.put("screenReasonId",selectedReasonId);
                    ((NewsPresenter) presenter).submitData(params,"newsScreen");
                }
                break;

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims whatever is behind the dialog to half strength.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog spans the full screen width, sizes its height to content and sits at the
            // bottom edge.
            dialog.getWindow().setLayout((int) (1 * dm.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setCallback(IDeleteItemDialog callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.deleteitem_dialog;
    }




    public void setNewsId(int newsId){
        this.newsId = newsId;
    }

}

/*
 * Lets the user change the nickname. A text watcher shows the clear icon only while the field has
 * text, and the commit button sends the name through a SimplePresenter. onClick handles the clear,
 * commit and back views that the view binding connects to it. On success it posts "getUserInfo" on
 * the default EventBus, shows a toast and finishes. On failure it only shows the server's message,
 * and the screen stays open.
 */
package com.peldavia.news.model.user.edit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditNameActivity extends CommonActivity implements View.OnClickListener{
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.iv_clear)
    View iv_clear;
    @Override
    public BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    public SimplePresenter createSimplePresenter(){
        return new SimplePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void initData() {
       edt_name.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

           }

           @Override
           public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // Reads the field's length rather than the callback arguments. Until the first
               // edit, the icon keeps whatever visibility the layout gives it.
               if(edt_name.length()>0)
                   iv_clear.setVisibility(View.VISIBLE);
               else
                   iv_clear.setVisibility(View.GONE);
           }

           @Override
           public void afterTextChanged(Editable editable) {

           }
       });
    }

    @Override
    @OnClick({R.id.iv_clear,R.id.tv_commit,R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_clear:
                // Clearing the text triggers onTextChanged, which hides the icon.
                edt_name.setText("");
                break;
            case R.id.tv_commit:
                submitName();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void submitName(){
        String name=edt_name.getText().toString();
        // Only a zero-length name is refused; a name made only of spaces is sent as typed.
        if(TextUtils.isEmpty(name)){
            ToastUtils.show(R.string.user_edit_name_update_hint);
            return;
        }
        Map<String,Object> params=new HashMap<>();
        // The update endpoint takes a field-name and value pair; here the field is the nickname.
        params.put("infoType","nickName");
        params.put("infoValue",name);
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.updateUserInfo(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post("getUserInfo");
                ToastUtils.show(R.string.user_edit_name_success);
                // Written with the outer class name because this code runs inside the anonymous
                // subscriber.
                EditNameActivity.this.finish();
            }

            @Override
            public void onFail(String msg, int code) {
                ToastUtils.show(msg);
            }
        });
    }
}

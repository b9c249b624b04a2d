/*
 * Lets the user enter a new nickname and send it to the server. initData sets up the toolbar's
 * save action with this activity as the listener, and both that action and the clear button reach
 * onClick, which submits or empties the field by view id. submitNickName sends the text through
 * UserPresenter.setPersonInfo, and onSuccessMsg with code 2000 broadcasts getUserInfo and closes
 * the screen.
 */
package com.peldavia.news.model.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.toast.ShowToast;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户昵称修改
 */
public class UserEditNameActivity extends CommonActivity implements View.OnClickListener {

    @BindView(R.id.user_edit_name_update)
    EditText user_edit_name_update;

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void initData() {
        configureToolbarTextAction(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.update_nickname, StringTool.getStringResource(this, R.string.save), this);

    }

    private void submitNickName() {
        String nameStr = user_edit_name_update.getText().toString();
        // Only an empty field is rejected. Whitespace such as a single space is not empty, so it
        // is sent as the new name.
        if (TextUtils.isEmpty(nameStr)) {
            ShowToast.show(StringTool.getStringResource(this, R.string.user_edit_name_update_tip), this);
        } else {
            Map<String, Object> parammap = new HashMap<>();
            parammap.put("infoType", "nickName");
            parammap.put("infoValue", nameStr);
            ((UserPresenter) presenter).setPersonInfo(parammap);
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        // Any other code leaves the screen open with the entered text.
        if (code == 2000) {
            EventBus.getDefault().post("getUserInfo");
            finish();
        }
    }

    @OnClick(R.id.edit_name_clear)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks from the view with id lt_main_title_right submit the name; any other id falls
            // to default and does nothing.
            case R.id.lt_main_title_right:
                submitNickName();
                break;
            case R.id.edit_name_clear:
                user_edit_name_update.setText("");
                break;
            default:
                break;
        }
    }
}

/*
 * Shows six age ranges in a three-column grid, with the icon set chosen by the "gender" extra, and
 * uploads the chosen range's lower bound when the finish button is tapped. Tapping an item clears
 * every selected flag, records the age through selectAge and marks the tapped item. selectedAge
 * stays 0 until a choice is made, so the finish button does nothing before then. The presenter's
 * "uploadAge" reply comes back in onSuccessMsg, which opens ChooseTypeActivity or returns to
 * MainActivity, depending on the login info and on whether the page was opened with "loginType".
 */
package com.peldavia.news.model.type;

import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.ChooseAgeBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择年龄页面
 */

public class ChooseAgeActivity extends CommonActivity {
    @BindView(R.id.module_type_age_recyclerview)
    RecyclerView rv_age;
    @BindView(R.id.module_choose_title)
    TextView tv_title;
    @BindView(R.id.module_choose_content)
    TextView tv_content;
    @BindView(R.id.module_type_finish)
    ImageView module_type_finish;
    private ChooseAgeAdapter ageAdapter;
    /**
     * Starts empty, so if no "gender" extra is given, the non-"M" (female) icon set is used.
     */
    private String gender = "";
    private List<ChooseAgeBean> ageItems = new ArrayList<>();
    /**
     * Holds the lower bound of the chosen range; 0 means nothing has been chosen and blocks the
     * upload.
     */
    private int selectedAge = 0;
    /**
     * Passed on to ChooseTypeActivity and used to choose the exit path after a successful upload.
     */
    private String fromType;

    @Override
    public BasePresenter createPresenter() {
        return createTypePresenter();
    }

    public TypePresenter createTypePresenter() {
        return new TypePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_choose_age;
    }

    @Override
    public void initData() {
        fromType = getIntent().getStringExtra(IntentTool.keyStrType);

        tv_title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());
        tv_content.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        if (getIntent() == null) return;
        gender = getIntent().getStringExtra("gender");

        initAgeItems();

        // Three columns lay the six ranges out as two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_age.setLayoutManager(gridLayoutManager);

        ageAdapter = new ChooseAgeAdapter(ageItems);
        rv_age.setAdapter(ageAdapter);

        ageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 选择一个年龄之后，刷新一下年龄的状态
                for (ChooseAgeBean item : (List<ChooseAgeBean>) adapter.getData()) {
                    item.setIfSelected(false);
                }
                selectAge(position);
                ChooseAgeBean ageBean = (ChooseAgeBean) adapter.getData().get(position);
                // Every flag was just cleared, so this toggle always leaves the tapped item as the
                // only selected one.
                ageBean.setIfSelected(!ageBean.isIfSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAgeItems() {
        // Only an exact "M" picks the first icon set; the labels are the same in both branches.
        if (TextUtils.equals(gender, "M")) {
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_age_first_level, "13~17tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_age_second_level, "18~24tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_age_third_level, "25~34tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_age_forth_level, "35~44tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_age_fifth_level, "45~54tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_age_sixth_level, "diatas 55 tahun"));
        } else {
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_female_age_first_level, "13~17tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_female_age_second_level, "18~24tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_female_age_third_level, "25~34tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_female_age_forth_level, "35~44tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_female_age_fifth_level, "45~54tahun"));
            ageItems.add(new ChooseAgeBean(R.drawable.module_type_female_age_sixth_level, "diatas 55 tahun"));
        }
    }

    @OnClick({R.id.module_type_finish})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.module_type_finish:
                // Guards against uploading before any age is picked, while selectedAge is still 0.
                if (selectedAge > 0) {
                    ((TypePresenter) presenter).uploadAge(selectedAge);
                }
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String message, Object bean, String tag) {
        switch (tag) {
            case "uploadAge":
                // Only code 2000 moves on; any other code shows the server message as a toast.
                if (code == 2000) {
                    // 根据是否展示自定义目录页决定跳转的页面
                    if (SharedPreferenceTool.getInstance().getLoginInfo(this).isShowCustomizeCatalog()) {
                        // Coming from login, the "loginType" value is forwarded so the next page
                        // knows the same origin.
                        if (TextUtils.equals(fromType, "loginType")) {
                            IntentTool.openActivityWithString(this, ChooseTypeActivity.class, fromType);
                        } else {
                            IntentTool.openActivity(this, ChooseTypeActivity.class);
                        }
                    } else {
                        if (TextUtils.equals(fromType, "loginType")) {
                            // 发送事件到主页面，刷新频道数据
                            EventBus.getDefault().post("RefreshChannelData");
                            // Returns to an existing MainActivity instead of starting a new one,
                            // after the channel refresh has been posted.
                            AppManager.getInstance().backToActivity(MainActivity.class);
                        } else {
                            IntentTool.openActivity(this, MainActivity.class);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showShort(this, message);
                }
                break;
            default:
                break;
        }
    }

    // 选中一个年龄
    private void selectAge(int position) {
        // The finish button's image is replaced on the first selection and stays replaced on later
        // ones.
        module_type_finish.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.module_type_finish_btn));

        // Each position maps to the lower bound of its label, for example position 2,
        // "25~34tahun", gives 25. Other positions leave selectedAge unchanged.
        switch (position) {
            case 0:
                selectedAge = 13;
                break;

            case 1:
                selectedAge = 18;
                break;

            case 2:
                selectedAge = 25;
                break;

            case 3:
                selectedAge = 35;
                break;

            case 4:
                selectedAge = 45;
                break;

            case 5:
                selectedAge = 55;
                break;

            default:
                break;
        }
    }
}

/*
 * Collects bank account details for a withdrawal, checks them, and asks the presenter to submit
 * them after the user confirms in a dialog. initData reads the chosen withdrawal price id from the
 * intent and asks the presenter for the last saved bank account, which onSuccess then writes into
 * the form together with its id. onClick checks the network and the four fields, builds a
 * UserBankAccount and shows the confirm dialog. Replies to the submission arrive through
 * onSuccessMsg or onError2, and both close the progress dialog opened on confirmation.
 */
package com.peldavia.news.model.pulsa;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.BankAccountInfo;
import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.bean.UserBankAccount;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class WithdrawActivity extends CommonActivity implements View.OnClickListener{

    /**
     * Built in onClick and read later by the dialog's positive callback. A second press of confirm
     * replaces it before that callback runs.
     */
    private UserBankAccount bankAccount;
    private int withdrawPriceId;
    /**
     * Stays 0 until a saved account has been loaded, and 0 means the account is sent with no id.
     */
    private int accountId;


    @BindView(R.id.module_pulsa_saya_edt_nama_akun)
    EditText edt_nama_akun;
    @BindView(R.id.module_pulsa_saya_edt_rekening_bank)
    EditText edt_rekening_bank;
    @BindView(R.id.module_pulsa_saya_edt_akun_bank)
    EditText edt_akun_bank;
    @BindView(R.id.module_pulsa_saya_edt_akun_cabang)
    EditText edt_akun_cabang;

    @BindView(R.id.module_pulsa_saya_btn_konfirmasi)
    Button btn_konfirmasi;


    @Override
    public BasePresenter createPresenter() {
        return createPulsaPresenter();
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_withdraw;
    }

    public PulsaPresenter createPulsaPresenter() {
        return new PulsaPresenter(this);
    }

    @Override
    public void initData() {
        configureToolbarLogo(R.id.toolbar_fixed,R.drawable.icon_back_left,R.string.string_pertukaran_tarik_runai);

        btn_konfirmasi.setOnClickListener(this);
        // The price id comes from the launching intent's extras; Bundle.getInt gives 0 when the
        // key is absent.
        withdrawPriceId = getIntent().getExtras().getInt("withdrawPriceId");
        ((PulsaPresenter)presenter).loadLastBankAccount();
        ((PulsaPresenter)presenter).loadPhoneCards("pulsa");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.module_pulsa_saya_btn_konfirmasi:
                // The network check runs before any field is read, so an offline press shows one
                // toast and builds nothing.
                if (!NetWorkUtils.isNetworkAvailable(this)) {
                    ToastUtil.showShortResId(this, R.string.text_network_unavailable);
                    return;
                }
                String accountName = edt_nama_akun.getText().toString();
                String accountNumber = edt_rekening_bank.getText().toString();
                String accountBank = edt_akun_bank.getText().toString();
                String accountBranch = edt_akun_cabang.getText().toString();

                // Fields are checked in on-screen order and only the first empty one is reported.
                // For example, with the name filled and the account number empty, only the
                // account-number toast appears.
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtil.showShortResId(this, R.string.module_pulsa_saya_edt_nama_akun_empty_alarm);
                    return;
                }
                if (TextUtils.isEmpty(accountNumber)) {
                    ToastUtil.showShortResId(this, R.string.module_pulsa_saya_edt_rekening_bank_empty_alarm);
                    return;
                }
                if (TextUtils.isEmpty(accountBank)) {
                    ToastUtil.showShortResId(this, R.string.module_pulsa_saya_edt_akun_bank_empty_alarm);
                    return;
                }
                if (TextUtils.isEmpty(accountBranch)) {
                    ToastUtil.showShortResId(this, R.string.module_pulsa_saya_edt_akun_cabang_empty_alarm);
                    return;
                }
                // For example, if the loaded saved account had id 17, it is sent as the string
                // "17"; with no saved account the id is null.
                if (accountId == 0) {
                    LogUtils.e("id为null");
                    bankAccount = new UserBankAccount(null,accountName,accountNumber,accountBank,accountBranch);
                }else {
                    LogUtils.e("id不为null");
                    bankAccount = new UserBankAccount(String.valueOf(accountId),accountName,accountNumber,accountBank,accountBranch);
                }

                // The positive button opens the progress dialog and sends the withdrawal with the
                // account. Cancel closes the dialog with no further effect.
                new MaterialDialog.Builder(this)
                        .title(R.string.app_name)
                        .content(R.string.module_pulsa_saya_confirm_withdraw)
                        .positiveText(R.string.text_ok)
                        .negativeText(R.string.text_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                                // The progress dialog shown here is dismissed in onSuccessMsg for
                                // the "CommitWithdraw" tag or in onError2.
                                showProgressDialog();
                                ((PulsaPresenter) presenter).commitWithdraw(withdrawPriceId, bankAccount);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String tag) {
        switch (tag) {
            // Fills the form from the last saved account so that the user can confirm it
            // unchanged. Keeping its id lets the submission refer to that account.
            case "GetLastBankAccount":
                if (object == null)
                    return;
                BankAccountInfo bankAccountInfo = (BankAccountInfo) object;
                if (bankAccountInfo == null )
                    return;
                edt_nama_akun.setText(bankAccountInfo.getAccountName());
                edt_rekening_bank.setText(bankAccountInfo.getBankAccount());
                edt_akun_bank.setText(bankAccountInfo.getAccountOpenBank());
                edt_akun_cabang.setText(bankAccountInfo.getAccountOpenBranch());
                accountId = bankAccountInfo.getId();
                break;
            case "loadPhoneCard":
                if (object == null)
                    return;

                PulsaBean pulsaBean = (PulsaBean) object;
                if (pulsaBean == null)
                    return;
                break;
            // Nothing is done here; the submission's outcome is handled in onSuccessMsg, which
            // receives the result code.
            case "CommitWithdraw":
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {
        if (tag.equals("CommitWithdraw")) {
            dismissProgressDialog();
            // Code 2000 opens the record screen with the record URL and the value 2, then closes
            // this form. Any other code keeps the form open and shows the server message.
            if (code == 2000) {
                PulsaRecordActivity.start(this,IHttpUrl.recordUrl,2);
                finish();
            }else {
                ToastUtil.showShort(this,msg);
            }
        }
    }

    /**
     * Any error dismisses the progress dialog and shows the message, whichever request it came
     * from.
     */
    @Override
    public void onError2(int code, String msg) {
        dismissProgressDialog();
        ToastUtil.showShort(this,msg);
    }
}

/*
 * Pairs the main screen's view, which shows the register icon data, with a presenter that gets
 * lifecycle calls and requests location and that icon data.
 */
package com.peldavia.news.model.main;

import android.content.Context;

import com.peldavia.news.bean.ShowRegisterIconBean;

public interface MainContract {

  interface View {
    void showRegisterIcon(ShowRegisterIconBean p_bean);
  }

  interface Presenter {
    void onStart();

    void onStop();

    void onDestroy();

    void startLocation(Context context);

    void requestRegisterIcon(Context context);
  }
}

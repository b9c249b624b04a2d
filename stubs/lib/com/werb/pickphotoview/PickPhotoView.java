// Stand-in for PickPhotoView (com.werb.pickphotoview): the builder that opens the photo picker
// (PickPhotoActivity). The chosen paths come back to the caller's onActivityResult with request
// code PICK_PHOTO_DATA as the String list extra INTENT_IMG_LIST_SELECT.
package com.werb.pickphotoview;

import android.app.Activity;
import android.content.Intent;

public class PickPhotoView {

    public static final int PICK_PHOTO_DATA = 0x5521;
    public static final String INTENT_IMG_LIST_SELECT = "intent_img_list_select";

    static final String EXTRA_PICK_SIZE = "pick_size";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SPAN_COUNT = "span_count";
    static final String EXTRA_LIGHT_STATUS_BAR = "light_status_bar";
    static final String EXTRA_STATUS_BAR_COLOR = "status_bar_color";
    static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";
    static final String EXTRA_TOOLBAR_TEXT_COLOR = "toolbar_text_color";

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, PickPhotoActivity.class);
        }

        public Builder setPickPhotoSize(int size) {
            intent.putExtra(EXTRA_PICK_SIZE, size);
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            intent.putExtra(EXTRA_SPAN_COUNT, spanCount);
            return this;
        }

        public Builder setLightStatusBar(boolean lightStatusBar) {
            intent.putExtra(EXTRA_LIGHT_STATUS_BAR, lightStatusBar);
            return this;
        }

        public Builder setStatusBarColor(String color) {
            intent.putExtra(EXTRA_STATUS_BAR_COLOR, color);
            return this;
        }

        public Builder setToolbarColor(String color) {
            intent.putExtra(EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            intent.putExtra(EXTRA_TOOLBAR_TEXT_COLOR, color);
            return this;
        }

        public void start() {
            activity.startActivityForResult(intent, PICK_PHOTO_DATA);
        }
    }
}

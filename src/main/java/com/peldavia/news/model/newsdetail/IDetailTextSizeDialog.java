package com.peldavia.news.model.newsdetail;

/**
 * Callbacks from DetailTextSizeDialog. The size value is the choice index: 0 small, 1 big, 2 extra
 * big.
 */
public interface IDetailTextSizeDialog {
    /**
     * 字体大小选择
     * @param size 大小类别
     */
    void onTextSizeSelected(int size);

    /**
     * 投诉
     */
    void onComplaintClick();
}

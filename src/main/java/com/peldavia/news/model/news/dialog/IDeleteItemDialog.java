/*
 * Callbacks a host registers on DeleteItemDialog to learn when deletion is confirmed or has
 * succeeded.
 */
package com.peldavia.news.model.news.dialog;

public interface IDeleteItemDialog {
    void onDeleteConfirmed(String tag);
    void onCancelled();
    void onDeleteSuccess();
}

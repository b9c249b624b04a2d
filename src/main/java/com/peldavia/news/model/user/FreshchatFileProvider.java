/*
 * Subclass of the support library FileProvider that adds no behaviour of its own.
 */
package com.peldavia.news.model.user;

import android.support.v4.content.FileProvider;

public class FreshchatFileProvider extends FileProvider {
}

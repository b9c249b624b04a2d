/*
 * Extends Glide's RequestManager so that callers get typed GlideRequest builders instead of plain
 * RequestBuilder objects. Most short-named overrides forward to a descriptively named public
 * method. That method calls the parent's version through super and casts the result to a
 * GlideRequest of Drawable, Bitmap, GifDrawable or File. Calling super rather than the override
 * keeps the forwarding from looping back into this class. Options that reach the parent pass
 * through the protected override, which wraps anything that is not already GlideOptions.
 */
package com.velrano.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequest} instances.
 */
public class GlideRequests extends RequestManager {

  /**
   * Builds the request directly through newRequest instead of the parent, so a request built
   * through this overload is a GlideRequest.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestBuilder a(@NonNull Class resourceClass) {
    return newRequest(resourceClass);
  }

  /**
   * For each model type, the a and b overloads call the same load method and return the same
   * builder; they differ only in declared return type.
   */
  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable Bitmap bitmap) {
    return loadBitmap(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable Uri uri) {
    return loadUri(uri);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable File file) {
    return loadFile(file);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable Integer integer) {
    return loadInteger(integer);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable Object o) {
    return loadObject(o);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable String string) {
    return loadString(string);
  }

  /**
   * The URL overload forwards the same way and stays deprecated to match the loadUrl it calls.
   */
  @Override
  @Deprecated
  @CheckResult
  public Object a(@Nullable URL url) {
    return loadUrl(url);
  }

  @Override
  @CheckResult
  @NonNull
  public Object a(@Nullable byte[] bytes) {
    return loadBytes(bytes);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Bitmap bitmap) {
    return loadBitmap(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Uri uri) {
    return loadUri(uri);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable File file) {
    return loadFile(file);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Integer integer) {
    return loadInteger(integer);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable Object o) {
    return loadObject(o);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable String string) {
    return loadString(string);
  }

  @Override
  @Deprecated
  @CheckResult
  public RequestBuilder b(@Nullable URL url) {
    return loadUrl(url);
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder b(@Nullable byte[] bytes) {
    return loadBytes(bytes);
  }

  /**
   * The two RequestOptions overloads route to different public methods: b goes to
   * applyDefaultOptions and c goes to applyOptions.
   */
  @Override
  @NonNull
  public RequestManager b(@NonNull RequestOptions toApply) {
    return applyDefaultOptions(toApply);
  }

  /**
   * Passing an Object to c yields a request typed to File through loadAsFile.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestBuilder c(@Nullable Object o) {
    return loadAsFile(o);
  }

  @Override
  @NonNull
  public RequestManager c(@NonNull RequestOptions toApply) {
    return applyOptions(toApply);
  }

  /**
   * The overrides k through o each forward to the matching method: asBitmap, asGif, asDrawable,
   * asFile or downloadOnly.
   */
  @Override
  @CheckResult
  @NonNull
  public RequestBuilder k() {
    return asBitmap();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder l() {
    return asGif();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder m() {
    return asDrawable();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder n() {
    return asFile();
  }

  @Override
  @CheckResult
  @NonNull
  public RequestBuilder o() {
    return downloadOnly();
  }

  /**
   * Passes all four collaborators to the parent unchanged; newRequest later reads the inherited
   * glide and context fields.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @CheckResult
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> newRequest(
      @NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @CheckResult
  @NonNull
  public GlideRequest<GifDrawable> asGifWithExtension() {
    // Creates the GIF request first and lets GildeAppExtension apply its GIF options to that same
    // instance, so the caller receives it already configured.
    GlideRequest<GifDrawable> request = newRequest(GifDrawable.class);
    GildeAppExtension.applyGifOptions(request);
    return request;
  }

  @NonNull
  public GlideRequests applyDefaultOptions(@NonNull RequestOptions toApply) {
    // Calls the parent's b directly, because calling this.b would route back into
    // applyDefaultOptions and recurse without end; the cast throws ClassCastException if the
    // parent returns anything other than a GlideRequests.
    return (GlideRequests) super.b(toApply);
  }

  @NonNull
  public GlideRequests applyOptions(@NonNull RequestOptions toApply) {
    // Uses super.c for the same reason, since this.c leads back here.
    return (GlideRequests) super.c(toApply);
  }

  /**
   * Wraps plain {@link RequestOptions} in {@link GlideOptions} before applying them.
   *
   * @param toApply The request options to apply.
   */
  @Override
  protected void a(@NonNull RequestOptions toApply) {
    // Options that are already GlideOptions reach the parent unchanged.
    if (toApply instanceof GlideOptions) {
      super.a(toApply);
    } else {
      // Any other RequestOptions is handed to a new GlideOptions through its b method, and that
      // result is what the parent receives.
      super.a(new GlideOptions().b(toApply));
    }
  }

  @CheckResult
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds only if the builder from the parent is a GlideRequest; otherwise this line
    // throws ClassCastException.
    return (GlideRequest<Bitmap>) super.k();
  }

  @CheckResult
  @NonNull
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.l();
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.m();
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
    // All nine load methods return a Drawable-typed request, whatever the model: Bitmap, Drawable,
    // String, Uri, File, Integer, URL, bytes or Object.
    return (GlideRequest<Drawable>) super.b(bitmap);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.b(drawable);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadString(@Nullable String string) {
    return (GlideRequest<Drawable>) super.b(string);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.b(uri);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadFile(@Nullable File file) {
    return (GlideRequest<Drawable>) super.b(file);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadInteger(@Nullable Integer integer) {
    return (GlideRequest<Drawable>) super.b(integer);
  }

  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.b(url);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.b(model);
  }

  @CheckResult
  @NonNull
  public GlideRequest<Drawable> loadObject(@Nullable Object o) {
    return (GlideRequest<Drawable>) super.b(o);
  }

  @CheckResult
  @NonNull
  public GlideRequest<File> asFile() {
    // Of the three File-typed methods, asFile and downloadOnly take no model, while loadAsFile
    // passes its model on to the parent's c.
    return (GlideRequest<File>) super.n();
  }

  @CheckResult
  @NonNull
  public GlideRequest<File> loadAsFile(@Nullable Object o) {
    return (GlideRequest<File>) super.c(o);
  }

  @CheckResult
  @NonNull
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.o();
  }
}

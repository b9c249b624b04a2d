/*
 * Wires a WithdrawActivity's confirm button and four text fields to their views in the supplied
 * source, and clears them again on unbind. bind looks each view up, casts it into the target's
 * field, and returns an unbinder that holds the target until unbind is called once.
 */
package com.peldavia.news.model.pulsa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that the same object that is returned later can clear exactly
    // the fields set below.
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    // Each view is looked up as a required view, and the quoted field description goes into the
    // error that ButterKnife raises when the id is missing from the layout. castView then converts
    // it to the field's declared type, Button or EditText.
    view = finder.findRequiredView(source, R.id.module_pulsa_saya_btn_konfirmasi, "field 'btn_konfirmasi'");
    target.btn_konfirmasi = finder.castView(view, R.id.module_pulsa_saya_btn_konfirmasi, "field 'btn_konfirmasi'");
    view = finder.findRequiredView(source, R.id.module_pulsa_saya_edt_nama_akun, "field 'edt_nama_akun'");
    target.edt_nama_akun = finder.castView(view, R.id.module_pulsa_saya_edt_nama_akun, "field 'edt_nama_akun'");
    view = finder.findRequiredView(source, R.id.module_pulsa_saya_edt_akun_bank, "field 'edt_akun_bank'");
    target.edt_akun_bank = finder.castView(view, R.id.module_pulsa_saya_edt_akun_bank, "field 'edt_akun_bank'");
    view = finder.findRequiredView(source, R.id.module_pulsa_saya_edt_rekening_bank, "field 'edt_rekening_bank'");
    target.edt_rekening_bank = finder.castView(view, R.id.module_pulsa_saya_edt_rekening_bank, "field 'edt_rekening_bank'");
    view = finder.findRequiredView(source, R.id.module_pulsa_saya_edt_akun_cabang, "field 'edt_akun_cabang'");
    target.edt_akun_cabang = finder.castView(view, R.id.module_pulsa_saya_edt_akun_cabang, "field 'edt_akun_cabang'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so that unbind can null its view fields, which stops the unbinder
   * from keeping those views reachable.
   */
  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target marks the unbinder as used, so a second unbind call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.btn_konfirmasi = null;
      target.edt_nama_akun = null;
      target.edt_akun_bank = null;
      target.edt_rekening_bank = null;
      target.edt_akun_cabang = null;
    }
  }
}

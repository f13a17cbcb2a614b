/*
 * Binds a Login's three text views by resource id and routes taps on three other views to its
 * connectFC, addUser and rememberPassword methods. bind must run before those fields are read.
 * unbind clears only the fields and leaves the click listeners attached to their views.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout that lacks one of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.LoginEditUser, "field 'txtEditUser'");
    target.txtEditUser = finder.castView(view, R.id.LoginEditUser, "field 'txtEditUser'");
    view = finder.findRequiredView(source, R.id.LoginEditPassword, "field 'txtEditPassword'");
    target.txtEditPassword = finder.castView(view, R.id.LoginEditPassword, "field 'txtEditPassword'");
    view = finder.findRequiredView(source, R.id.LoginTxtDescription, "field 'txtViewDescription'");
    target.txtViewDescription = finder.castView(view, R.id.LoginTxtDescription, "field 'txtViewDescription'");
    view = finder.findRequiredView(source, R.id.LoginBtnConnect, "method 'connectFC'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap does not call connectFC twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.connectFC();
      }
    });
    view = finder.findRequiredView(source, R.id.LoginBtnGoAddUser, "method 'addUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addUser();
      }
    });
    view = finder.findRequiredView(source, R.id.LoginTxtRememberPassword, "method 'rememberPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rememberPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtEditUser = null;
    target.txtEditPassword = null;
    target.txtViewDescription = null;
  }
}

/*
 * Binds the registration dialog's views into AddUser fields and routes their events back to it.
 * bind looks up each required view in source, casts it and stores it on the target, then attaches
 * a listener that calls the matching AddUser method; unbind clears the stored references. bind
 * must run before any of those fields are read, and after unbind they are null.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class AddUser$$ViewBinder<T extends AddUser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source and uses the quoted text to name
    // what needed it; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.AddUserName, "field 'textEditName' and method 'textEditNameChangeFocus'");
    target.textEditName = finder.castView(view, R.id.AddUserName, "field 'textEditName'");
    // The hasFocus flag is ignored, so the target method runs both when the field gains focus and
    // when it loses it; the other four text fields repeat this pattern.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.textEditNameChangeFocus();
      }
    });
    view = finder.findRequiredView(source, R.id.AddUserMail, "field 'textEditMail' and method 'textEditMailChangeFocus'");
    target.textEditMail = finder.castView(view, R.id.AddUserMail, "field 'textEditMail'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.textEditMailChangeFocus();
      }
    });
    view = finder.findRequiredView(source, R.id.AddUserPassword, "field 'textEditPassword' and method 'textEditPasswordChangeFocus'");
    target.textEditPassword = finder.castView(view, R.id.AddUserPassword, "field 'textEditPassword'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.textEditPasswordChangeFocus();
      }
    });
    view = finder.findRequiredView(source, R.id.AddUserRepeatMail, "field 'textEditRepeat' and method 'textEditRepeatChangeFocus'");
    target.textEditRepeat = finder.castView(view, R.id.AddUserRepeatMail, "field 'textEditRepeat'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.textEditRepeatChangeFocus();
      }
    });
    view = finder.findRequiredView(source, R.id.AddUserPhone, "field 'textEditPhone' and method 'textEditPhoneChangeFocus'");
    target.textEditPhone = finder.castView(view, R.id.AddUserPhone, "field 'textEditPhone'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.textEditPhoneChangeFocus();
      }
    });
    // The legal-conditions component only gets a field; no listener is attached to it here.
    target.chkAcceptLegalConditions = finder.castView(finder.findRequiredView(source, R.id.AddUserAcceptUseConditions, "field 'chkAcceptLegalConditions'"), R.id.AddUserAcceptUseConditions, "field 'chkAcceptLegalConditions'");
    view = finder.findRequiredView(source, R.id.AddUserBtnAddUser, "method 'addUser'");
    // DebouncingOnClickListener drops further clicks that arrive shortly after one it has passed
    // on, so a quick double tap calls addUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUser();
      }
    });
  }

  /**
   * Clears the six fields so the target no longer references the views; the listeners attached in
   * bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.textEditName = null;
    target.textEditMail = null;
    target.textEditPassword = null;
    target.textEditRepeat = null;
    target.textEditPhone = null;
    target.chkAcceptLegalConditions = null;
  }
}

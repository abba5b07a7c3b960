/*
 * Puts the badge screen's views into the fragment's fields and clears them again. The constructor
 * looks up each required view by id in the given root and casts it to the field's type. unbind()
 * sets every one of those fields back to null and drops the target, so each binding can be
 * released only once.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class StaticBadgesFragment_ViewBinding<T extends StaticBadgesFragment> implements Unbinder {
  protected T target;

  public StaticBadgesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is not found in
    // source or the view is not of the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.badgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'badgeImage'", ImageView.class);
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.lock_image, "field 'lockImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.badge_message, "field 'message'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.badge_status, "field 'status'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitle = null;
    target.badgeImage = null;
    target.lockImage = null;
    target.title = null;
    target.message = null;
    target.status = null;

    // Clearing target is what makes a later unbind() call fail at the check above.
    this.target = null;
  }
}

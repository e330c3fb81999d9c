/*
 * Connects MessageFragment's custom list and sets an item-click listener that passes all four
 * arguments to target.onItemClick. This is the only view bound, so unbind only removes that
 * listener and clears one field. A second call throws IllegalStateException.
 */
package com.fenrenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenix.R;
import com.fenrenix.widgets.CustomListView;

/**
 * Binds MessageFragment's list. A tap on a list row calls onItemClick.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View clMessageView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a CustomListView makes the lookup or the cast throw.
    view = Utils.findRequiredView(source, R.id.cl_message, "field 'mCustomListView' and method 'onItemClick'");
    target.mCustomListView = Utils.castView(view, R.id.cl_message, "field 'mCustomListView'", CustomListView.class);
    clMessageView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The row position is passed unchanged, so any header offset has to be handled in
        // onItemClick.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomListView = null;

    ((AdapterView<?>) clMessageView).setOnItemClickListener(null);
    // The listener is removed before the reference is dropped, so the list stops holding the
    // fragment.
    clMessageView = null;

    this.target = null;
  }
}

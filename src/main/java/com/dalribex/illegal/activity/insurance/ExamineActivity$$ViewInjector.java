/*
 * Binds the views of ExamineActivity's layout to its fields, wires the back button to toOrder, and
 * clears the fields on reset. inject looks up each id in source through the finder, which requires
 * the view to exist, and casts it to the field's type. The string passed with each lookup names
 * the field or method, for the finder's error message.
 */
package com.dalribex.illegal.activity.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalribex.illegal.R;

public class ExamineActivity$$ViewInjector<T extends ExamineActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav_titil_text, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.nav_titil_text, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.cu_service_btn, "field 'cuServiceBtn'");
        target.cuServiceBtn = (Button) finder.castView(view, R.id.cu_service_btn, "field 'cuServiceBtn'");
        view = finder.findRequiredView(source, R.id.show_po, "field 'showBut'");
        target.showBut = (LinearLayout) finder.castView(view, R.id.show_po, "field 'showBut'");
        view = finder.findRequiredView(source, R.id.new_msg, "field 'newMsgView'");
        target.newMsgView = (ImageView) finder.castView(view, R.id.new_msg, "field 'newMsgView'");
        view = finder.findRequiredView(source, R.id.order_state_text, "field 'orderText'");
        target.orderText = (TextView) finder.castView(view, R.id.order_state_text, "field 'orderText'");
        view = finder.findRequiredView(source, R.id.wait_image, "field 'waitImage'");
        target.waitImage = (ImageView) finder.castView(view, R.id.wait_image, "field 'waitImage'");
        view = finder.findRequiredView(source, R.id.order_desc_text, "field 'orderDesc'");
        target.orderDesc = (TextView) finder.castView(view, R.id.order_desc_text, "field 'orderDesc'");
        view = finder.findRequiredView(source, R.id.cu_service, "field 'cuService'");
        target.cuService = (LinearLayout) finder.castView(view, R.id.cu_service, "field 'cuService'");
        // The back button gets no field. Its view is only used to attach a
        // DebouncingOnClickListener, which filters rapid repeat clicks before doClick calls
        // toOrder.
        view = finder.findRequiredView(source, R.id.nav_back_btn, "method 'toOrder'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.toOrder();
          }
        });
    }

    /**
     * Nulls exactly the eight fields set by inject, so the activity holds none of those views
     * after reset. The click listener on nav_back_btn is not removed here.
     */
    @Override public void reset(T target) {
        target.titleTextView = null;
        target.cuServiceBtn = null;
        target.showBut = null;
        target.newMsgView = null;
        target.orderText = null;
        target.waitImage = null;
        target.orderDesc = null;
        target.cuService = null;
    }
}

/*
 * Wraps the inflated news_fragment_live_descreption layout, whose root must be a
 * SmartRefreshLayout, and gives typed access to its required child views. Both inflate overloads
 * inflate the layout detached and hand the root to bind. bind looks up each id in order, reuses
 * the cast root as refreshLayout, and builds the binding through the private constructor. A
 * missing id ends binding with an exception that names it.
 */
package com.welmenia.media.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.news.R;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NewsFragmentLiveDescreptionBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnAppointment;

  @NonNull
  public final LinearLayout liDes;

  @NonNull
  public final LinearLayout liStatus;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvDescribe;

  private NewsFragmentLiveDescreptionBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnAppointment, @NonNull LinearLayout liDes,
      @NonNull LinearLayout liStatus, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateLayout stateLayout, @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.btnAppointment = btnAppointment;
    this.liDes = liDes;
    this.liStatus = liStatus;
    this.nestScroll = nestScroll;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentLiveDescreptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentLiveDescreptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back for bind; a parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.news_fragment_live_descreption, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentLiveDescreptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block returns only once all seven lookups succeed; the first null breaks out and leaves
    // id on that view.
    missingId: {
      id = R.id.btn_appointment;
      AppCompatButton btnAppointment = rootView.findViewById(id);
      if (btnAppointment == null) {
        break missingId;
      }

      id = R.id.li_des;
      LinearLayout liDes = rootView.findViewById(id);
      if (liDes == null) {
        break missingId;
      }

      id = R.id.li_status;
      LinearLayout liStatus = rootView.findViewById(id);
      if (liStatus == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // Reached only after btn_appointment through recycleView have resolved; a root of another
      // type throws ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      return new NewsFragmentLiveDescreptionBinding((SmartRefreshLayout) rootView, btnAppointment,
          liDes, liStatus, nestScroll, recycleView, refreshLayout, stateLayout, tvDescribe);
    }
    // Example: if only tv_describe is missing, id is R.id.tv_describe and the message ends with a
    // name of the form package:id/tv_describe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

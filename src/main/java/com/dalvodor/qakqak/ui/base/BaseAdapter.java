/*
 * Generic RecyclerView adapter backed by an in-memory list. onBindViewHolder passes each item to
 * the subclass's convertItem and then attaches a click listener that calls onItemClick with the
 * bound position.
 */
package com.dalvodor.qakqak.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类，封装列表管理与点击事件回调。
 */
public abstract class BaseAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  
  public interface Callback {}

  /**
   * Final reference, so callers change the contents in place and must notify the adapter
   * themselves.
   */
  public final List<E> items = new ArrayList<>();

  public abstract void convertItem(VH vh, E e, int position);

  private Callback getCallback() {
    // 未设置点击回调
    return null;
  }

  public void onItemClick(View view, int position) {}

  public E getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(VH vh, int position) {
    convertItem(vh, getItem(position), position);
    bindClickListener(vh.itemView, position);
  }

  /**
   * The position is captured at bind time, so a click reports the position from the row's latest
   * bind.
   */
  public final void bindClickListener(View view, int position) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemClick(v, position);
        getCallback();
      }
    });
  }
}

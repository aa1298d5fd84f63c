/*
 * Backs a list that shows one line of text per string. setDatas swaps in a new list and tells the
 * attached list view to refresh. getView inflates a new row, or rebinds a recycled one, through
 * the generated view binding and sets its text.
 */
package com.garnedor.mp.uicore.customview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garnedor.plugin_core.databinding.MpUicoreItemListDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * ListDialog 的选项，每行一段文字
 */
public class ListDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null, because the initializer and setDatas both fall back to an empty list, so
     * getCount returns 0 instead of throwing.
     */
    private List<String> datas = new ArrayList<>();

    public ListDialogAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        // The caller's list object itself is kept, so later changes to it appear after the next
        // refresh.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound instead of inflated again; bind expects a view that was
        // inflated from this same item layout.
        MpUicoreItemListDialogBinding binding = convertView == null
                ? MpUicoreItemListDialogBinding.inflate(LayoutInflater.from(context), parent, false)
                : MpUicoreItemListDialogBinding.bind(convertView);
        binding.textListDialog.setText(datas.get(position));
        return binding.getRoot();
    }
}

/*
 * Turns each itemnya into a layout_item row, filling in name, amount, date and note. The status
 * cell gets one of two string resources and one of two colours. The labels are fields so that a
 * subclass can swap them; AdapterHutang does this in its constructor.
 */
package com.home.catatanpenjualandanhutang.Dapur;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.home.catatanpenjualandanhutang.R;

import java.util.ArrayList;

/**
 * Rows of saldo: status '1' is pemasukkan, any other value pengeluaran.
 */
public class AdapterListview extends ArrayAdapter<itemnya> {

    /**
     * These default to the saldo labels; a subclass constructor overwrites them after super,
     * before any row is drawn.
     */
    int statussatu = R.string.pemasukkan, statuslain = R.string.pengeluaran;

    public AdapterListview(Context context, ArrayList<itemnya> itemnya) {
        // Resource 0 is passed because getView inflates its own layout.
        super(context, 0, itemnya);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and every field is set below, so no stale text from
        // an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item, parent, false);
        }
        itemnya item = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_item_nama)).setText(item.getNama());
        ((TextView) convertView.findViewById(R.id.txt_item_harga)).setText(item.getHarga());
        ((TextView) convertView.findViewById(R.id.txt_item_tanggal)).setText(item.getTanggal());
        ((TextView) convertView.findViewById(R.id.txt_item_keterangan)).setText(item.getKeterangan());

        TextView status = convertView.findViewById(R.id.txt_item_status);
        // The comparison is exact: only "1" gets the first label, and "0", "x" or any other text
        // gets the second.
        if (item.getStatus().equals("1")) {
            status.setText(statussatu);
            status.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.warnamasuk));
        } else {
            status.setText(statuslain);
            status.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.warnakeluar));
        }
        return convertView;
    }
}

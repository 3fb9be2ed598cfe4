package com.home.catatanpenjualandanhutang.Dapur;

import android.content.Context;

import com.home.catatanpenjualandanhutang.R;

import java.util.ArrayList;

/**
 * Rows of hutang: status '1' is a debt, any other value a payment.
 */
public class AdapterHutang extends AdapterListview {

    public AdapterHutang(Context context, ArrayList<itemnya> itemnya) {
        super(context, itemnya);
        statussatu = R.string.hutang;
        statuslain = R.string.bayar;
    }
}

/*
 * Shows the records of the hutang table as a list with a running balance, and lets the user filter
 * them by day or month, search by name prefix, sort, edit and delete them. Every change of view
 * follows the same path: a query into the shared cursor c, a loop that rebuilds itemnya and
 * totalsaldo row by row, and a refresh of the adapter and the balance label saldo. The filter mode
 * tipe (0 none, 2 month, 3 day), with the texts held in BULANNYA and TANGGALNYA, decides which
 * WHERE clause search and sort use, and the back key clears it before leaving the screen. Amounts
 * are formatted as currency for the country code kept in the kodebahasa table. The screen also
 * loads a banner ad and an interstitial ad, and the interstitial is shown on leaving.
 */
package com.home.catatanpenjualandanhutang;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.home.catatanpenjualandanhutang.Dapur.AdapterHutang;
import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;
import com.home.catatanpenjualandanhutang.Dapur.itemnya;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Activity whose state lives in the fields below and is rewritten in place by each query handler,
 * so the handlers depend on onCreate having already set db, format and saldo, and adapter when the
 * table had rows.
 */
public class Hutang extends AppCompatActivity {
    ListView listView;
    /**
     * Rows currently on screen, in the same order as the adapter. Each handler replaces it with a
     * new list and then copies that list into the adapter, and the long-press actions index it by
     * position when they run.
     */
    ArrayList<itemnya> itemnya;
    AdapterHutang adapter;
    SQLite sqLite;
    SQLiteDatabase db;
    /**
     * c is the single cursor reassigned by every query in this class; ckode is used once in
     * onCreate to read the saved country code.
     */
    Cursor c,ckode;
    /**
     * Scratch values for the row being read from the cursor; HARGA is set to 0 when it does not
     * parse as an int.
     */
    String ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS;
    ActionBar bar;
    /**
     * Year, month (0-based) and day read once in onCreate; both pickers open on this date every
     * time, because later picks do not update these fields.
     */
    int tahunnya;
    int bulannya;
    int harinya;
    /**
     * Filter mode: 0 shows all rows, 2 filters by the month in BULANNYA, 3 filters by the day in
     * TANGGALNYA. Search and sort branch on it, and the back key resets it to 0.
     */
    int tipe=0;
    DatePickerDialog datePicker;
    DatePickerDialog datePickerdialog;
    /**
     * Never added to a layout; they only hold the active filter text, TANGGALNYA as day-month-year
     * and BULANNYA as month-year, with months counted from 1 and no zero padding.
     */
    TextView TANGGALNYA,BULANNYA;
    Locale localeID;
    DecimalFormatSymbols symbols;
    DecimalFormat decimalFormat;
    /**
     * Currency formatter for the stored country code; onCreate sets it before any amount is
     * formatted.
     */
    NumberFormat format;
    /**
     * Running balance. Rows with status 1 add their amount and all other rows subtract it. Each
     * requery resets it to 0 first, except the first load in onCreate, which starts from the field
     * default of 0.
     */
    int totalsaldo;
    TextView saldo,ubah,hapus;

    private AdView mAdView;
    /**
     * Its close listener finishes the activity, which is how the back key leaves the screen when
     * an ad is ready.
     */
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hutang);
        bar=getSupportActionBar();
        bar.setTitle(R.string.catatanhutang);
        // The two holders are created in code, not looked up in the layout, because they are never
        // displayed.
        TANGGALNYA=new TextView(Hutang.this);
        BULANNYA=new TextView(Hutang.this);
        // Today's date becomes the initial selection for both the day picker and the month picker.
        Calendar calendar=Calendar.getInstance();
        tahunnya=calendar.get(Calendar.YEAR);
        bulannya=calendar.get(Calendar.MONTH);
        harinya=calendar.get(Calendar.DAY_OF_MONTH);


        sqLite=new SQLite(this);
        db=sqLite.getReadableDatabase();
        // The second call overwrites the readable handle, so db is the writable database used for
        // the insert and delete statements below.
        db=sqLite.getWritableDatabase();
        // Called before the first query in this method, so the kodebahasa and hutang reads below
        // run after it.
        sqLite.createTable(db);

        // Banner setup. The request is built once here, and the view is paused and resumed
        // together with the activity in onPause and onResume.
        MobileAds.initialize(this,getString(R.string.id_ads));
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested up front so that it can be shown at once when back is
        // pressed with no filter active.
        MobileAds.initialize(this,getString(R.string.id_interstitial));
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.id_interstitial));
        AdRequest interstitialRequest=new AdRequest
                .Builder()
                .build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Adding a record opens TambahSaldo with key 3 and finishes this screen. The list and the
        // total are therefore rebuilt from the table by onCreate whenever this activity is created
        // again.
        FloatingActionButton floatingActionButton=findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Hutang.this,TambahSaldo.class);
                intent.putExtra("key","3");
                startActivity(intent);
                finish();
            }
        });
        saldo=findViewById(R.id.txtHutangTotal);
        listView=findViewById(R.id.listviewhutang);
        // Reads the saved country code. If there are several rows, the loop keeps the formatter
        // built from the last one. A Locale with an empty language and only a country is enough
        // for getCurrencyInstance to choose that country's currency.
        ckode=db.rawQuery("SELECT * FROM kodebahasa",null);
        if (ckode.getCount()>0){
            while(ckode.moveToNext()){

                localeID=new Locale("",ckode.getString(ckode.getColumnIndex("kode")));
                Log.e("kode",ckode.getString(ckode.getColumnIndex("kode")));
                format=NumberFormat.getCurrencyInstance(localeID);
            }
        }else{
            // When the table is empty, the current LocaleHelper.kodenegara is saved and used, and
            // later launches read it back from the table instead.
            db.execSQL("INSERT INTO kodebahasa (kode) VALUES('"+LocaleHelper.kodenegara+"')");
            localeID=new Locale("",LocaleHelper.kodenegara);
            format=NumberFormat.getCurrencyInstance(localeID);
        }
        ckode.close();
        // Newest records first, by id descending. The same query reloads the full list after a
        // delete and after the back key clears a filter.
        c=db.rawQuery("SELECT * FROM hutang ORDER BY id DESC",null);
        // With no rows, neither an adapter nor the long-press listener is set up, and the label
        // shows a plain 0 instead of a formatted amount.
        if (c.getCount() > 0) {
            itemnya=new ArrayList<>();
            while (c.moveToNext()){
                ID=c.getString(c.getColumnIndex("id"));
                NAMA=c.getString(c.getColumnIndex("nama"));
                HARGA=c.getString(c.getColumnIndex("harga"));
                TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                STATUS=c.getString(c.getColumnIndex("status"));
                itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));

                // Status 1 adds the amount and any other status subtracts it. For example, rows
                // (status 1, 500) and (status 0, 200) leave totalsaldo at 300.
                if (STATUS.equals("1")) {
                    // An amount that Integer.parseInt rejects, such as text, a decimal or a value
                    // outside the int range, is logged and counted as 0, so one bad row does not
                    // stop the list from loading.
                    try {
                        totalsaldo += Integer.parseInt(HARGA);
                    } catch (Exception e) {
                        Log.e("Angka tidak bisa ", e.getMessage());
                        HARGA="0";
                        totalsaldo += Integer.parseInt(HARGA);
                    }
                }else {
                    try {
                        totalsaldo -= Integer.parseInt(HARGA);
                    } catch (Exception e) {
                        Log.e("Angka tidak bisa ", e.getMessage());
                        HARGA="0";
                        totalsaldo -= Integer.parseInt(HARGA);
                    }
                }
                // The label is rewritten after every row, so when the loop ends it shows the sum
                // over all rows. If formatting throws, the bare number is shown instead.
                try {
                    saldo.setText(format.format(totalsaldo));
                }catch (Exception e){
                    saldo.setText(String.valueOf(totalsaldo));
                }

            }


            // The adapter is created only here and in the back-key handler; the other handlers
            // reuse it through clear and addAll.
            adapter=new AdapterHutang(Hutang.this, itemnya);
            listView.setAdapter(adapter);
            // A long press opens a small dialog to edit or delete the pressed record. posisi
            // indexes itemnya as it stands when the dialog option is tapped.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int posisi, long id) {
                    Log.e("Posisi", String.valueOf(itemnya.get(posisi).getNama()));
                    final Dialog dialog=new Dialog(Hutang.this);
                    dialog.setContentView(R.layout.layout_pop_listview);
                    ubah=dialog.findViewById(R.id.txt_pop_ubah);
                    hapus=dialog.findViewById(R.id.txt_pop_hapus);
                    ubah.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Edit opens TambahSaldo with key 4 and the record's id. The dialog is
                            // dismissed before the new screen starts, and this screen finishes.
                            Intent intent =new Intent(Hutang.this,TambahSaldo.class);
                            intent.putExtra("key","4");
                            intent.putExtra("id",itemnya.get(posisi).getId());
                            dialog.dismiss();
                            startActivity(intent);
                            finish();
                        }
                    });
                    hapus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record is deleted by its id, and the list and total are then
                            // reloaded from the whole table newest first, whatever filter tipe
                            // holds.
                            db.execSQL("DELETE FROM hutang WHERE id = '"+itemnya.get(posisi).getId()+"'");
                            dialog.dismiss();
                            adapter.clear();
                            // Reset before the reload so that the new total counts only the
                            // remaining rows.
                            totalsaldo=0;
                            c=db.rawQuery("SELECT * FROM hutang ORDER BY id DESC",null);
                            if (c.getCount()>0){
                                itemnya=new ArrayList<>();
                                while (c.moveToNext()){
                                    ID=c.getString(c.getColumnIndex("id"));
                                    NAMA=c.getString(c.getColumnIndex("nama"));
                                    HARGA=c.getString(c.getColumnIndex("harga"));
                                    TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                                    KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                                    STATUS=c.getString(c.getColumnIndex("status"));
                                    itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                                    if (STATUS.equals("1")) {
                                        try {
                                            totalsaldo += Integer.parseInt(HARGA);
                                        } catch (Exception e) {
                                            Log.e("Angka tidak bisa ", e.getMessage());
                                            HARGA="0";
                                            totalsaldo += Integer.parseInt(HARGA);
                                        }
                                    }else {
                                        try {
                                            totalsaldo -= Integer.parseInt(HARGA);
                                        } catch (Exception e) {
                                            Log.e("Angka tidak bisa ", e.getMessage());
                                            HARGA="0";
                                            totalsaldo -= Integer.parseInt(HARGA);
                                        }

                                    }
                                    try {
                                        saldo.setText(format.format(totalsaldo));
                                    }catch (Exception e){
                                        saldo.setText(String.valueOf(totalsaldo));
                                    }
                                }
                                // The adapter was cleared before the query, so addAll fills it
                                // with exactly the remaining rows.
                                adapter.addAll(itemnya);
                                adapter.notifyDataSetChanged();
                            }else {
                                // When the last record has been deleted, the adapter is already
                                // empty and only the label needs resetting.
                                saldo.setText("0");
                            }



                        }
                    });
                    dialog.show();

                    return false;
                }
            });


        }else {
            // Empty table at start: a plain 0, with no currency formatting.
            saldo.setText("0");
        }
    }

    /**
     * Back key. With no filter, it shows the interstitial if one is loaded (the close listener
     * then finishes) or finishes at once. With a filter, it goes back to the full newest-first
     * list and the default title instead of leaving. It returns true for back so the default
     * handling does not also close the screen, and false for every other key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tipe==0) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                    // In the path where no ad was ready, a fresh interstitial request is made
                    // after finish is called.
                    AdRequest adRequest=new AdRequest
                            .Builder()
                            .build();
                    interstitialAd.loadAd(adRequest);
                }
            }else {
                // Clearing a filter restores the mode, the title and the list that onCreate set
                // up.
                tipe=0;
                bar.setTitle(R.string.catatanhutang);
                c=db.rawQuery("SELECT * FROM hutang ORDER BY id DESC",null);
                // If the table has no rows, the list and the label stay as they were and only the
                // mode and the title change.
                if (c.getCount()> 0){
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }

                        }
                        saldo.setText(format.format(totalsaldo));
                    }
                    // The adapter field now refers to the new adapter, and the delete handler
                    // reads the field, so later deletes refresh this one.
                    adapter=new AdapterHutang(Hutang.this, itemnya);
                    listView.setAdapter(adapter);
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Wires the menu actions: month filter, sort dialog, day filter and name search. Each action
     * requeries into c and rebuilds itemnya, totalsaldo and the adapter the same way onCreate
     * does, then returns true to mark the item as handled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menuhutang,menu);
        menu.findItem(R.id.caribulan).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                berdasarkanbulan();
                return true;
            }
        });
        menu.findItem(R.id.urutkan).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                urutkannya();
                return true;
            }
        });
        menu.findItem(R.id.caritanggal).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Day filter. The picker opens on the date taken in onCreate, not on the last date
                // picked.
                datePicker=new DatePickerDialog(Hutang.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // TANGGALNYA keeps the pick as day-(month+1)-year, the same unpadded text
                        // the tanggal column is compared with. DatePicker months start at 0, so
                        // day 5 in month index 2 gives 5-3- followed by the year.
                        TANGGALNYA.setText(dayOfMonth+"-"+(month+1)+"-"+year);
                        Log.e("Tipe", String.valueOf(tipe));
                        bar.setTitle(" "+dayOfMonth+"-"+(month+1)+"-"+year);
                        // With no filter or a day filter, the full picked date is used and tipe 3
                        // keeps it for search, sort and back. With a month filter, only
                        // the picked day is kept and BULANNYA supplies the month and year, so the
                        // month and year chosen in this dialog are ignored.
                        if (tipe==0 || tipe==3) {
                            // Exact match on the whole date string, so only records saved in this
                            // form for that day are returned.
                            c = db.rawQuery("SELECT * FROM hutang WHERE tanggal = '" + dayOfMonth + "-" + (month + 1) + "-" + year + "' ORDER BY id DESC", null);
                            tipe=3;
                        }else {
                            // tipe stays 2 in this branch, so later searches, sorts and the back
                            // key still act on the month in BULANNYA, not on this day.
                            bar.setTitle(" "+dayOfMonth+"-"+BULANNYA.getText().toString());
                            c = db.rawQuery("SELECT * FROM hutang WHERE tanggal = '" + dayOfMonth + "-" + BULANNYA.getText().toString() + "' ORDER BY id DESC", null);
                        }
                        // When nothing matches, the list is cleared only if the table has any rows
                        // at all, and the total label shows 0.
                        if (c.getCount() > 0){
                            // The adapter is cleared before the loop and filled once after it from
                            // the new list.
                            adapter.clear();
                            totalsaldo=0;
                            itemnya=new ArrayList<>();
                            while (c.moveToNext()){
                                ID=c.getString(c.getColumnIndex("id"));
                                NAMA=c.getString(c.getColumnIndex("nama"));
                                HARGA=c.getString(c.getColumnIndex("harga"));
                                TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                                KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                                STATUS=c.getString(c.getColumnIndex("status"));
                                itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                                if (STATUS.equals("1")) {
                                    try {
                                        totalsaldo += Integer.parseInt(HARGA);
                                    } catch (Exception e) {
                                        Log.e("Angka tidak bisa ", e.getMessage());
                                        HARGA = "0";
                                        totalsaldo += Integer.parseInt(HARGA);
                                    }
                                } else {
                                    try {
                                        totalsaldo -= Integer.parseInt(HARGA);
                                    } catch (Exception e) {
                                        Log.e("Angka tidak bisa ", e.getMessage());
                                        HARGA = "0";
                                        totalsaldo -= Integer.parseInt(HARGA);
                                    }
                                }
                                try{
                                    saldo.setText(format.format(totalsaldo));
                                }catch (Exception e){
                                    saldo.setText(String.valueOf(totalsaldo));
                                }
                            }
                            // notifyDataSetChanged follows addAll so the list view redraws with
                            // the filtered rows.
                            adapter.addAll(itemnya);
                            adapter.notifyDataSetChanged();
                        }else {
                            c=db.rawQuery("SELECT * FROM hutang ",null);
                            if (c.getCount() > 0){
                                adapter.clear();
                            }
                            saldo.setText("0");
                        }
                    }
                },tahunnya,bulannya,harinya);
                datePicker.show();
                return true;
            }
        });
        // Binds the search view to this activity's searchable configuration through SearchManager.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Search keeps the current filter mode and matches names that start with the typed text.
        // LIKE in SQLite ignores ASCII case, so typing ab finds both abc and ABC.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (tipe==0) {
                    // The typed text is passed as a bound argument with % appended. An empty query
                    // therefore becomes % alone and matches every row of the current filter.
                    c = db.rawQuery("SELECT * FROM hutang WHERE nama LIKE ? ORDER BY id DESC", new String[]{s + "%"});
                }else if (tipe==3){
                    // Day mode combines the exact date held in TANGGALNYA with the name prefix.
                    c = db.rawQuery("SELECT * FROM hutang WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{s + "%"});
                }else {
                    Log.e("Bulannya",BULANNYA.getText().toString());
                    // In month mode, tanggal must end with a dash and BULANNYA, for example "-3-"
                    // plus the year.
                    c = db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{s + "%"});
                }
                // A match replaces the list and the total with only the found rows, so the balance
                // label always describes what is shown.
                if (c.getCount() > 0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        } else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try{
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }
                    }
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount() > 0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }

                // Returning false leaves the submit unhandled here, so the SearchView also runs
                // its own submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (tipe==0) {
                    c = db.rawQuery("SELECT * FROM hutang WHERE nama LIKE ? ORDER BY id DESC", new String[]{s + "%"});
                }else if(tipe==3){
                    c = db.rawQuery("SELECT * FROM hutang WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{s + "%"});
                }else {
                    Log.e("Bulannya",BULANNYA.getText().toString());
                    c = db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{s + "%"});
                }
                // Same rebuild as on submit: the adapter is cleared, and totalsaldo restarts from
                // 0 for the matched rows.
                if (c.getCount() > 0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        } else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try{
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }

                    }
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount() > 0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }
                return false;
            }
        });
        return true;
    }

    /**
     * The base context is passed through LocaleHelper.onAttach before the activity uses it, so
     * resources are resolved with the context that method returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * The banner is paused before the activity's own pause and is resumed in onResume after super.
     */
    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    /**
     * Resumes the banner that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView!=null){
            mAdView.resume();
        }

    }

    /**
     * Month filter. Opens a dark holo date picker with the day column hidden. On a pick it stores
     * month-year in BULANNYA, sets tipe to 2 and reloads the list and total for that month.
     */
    private void berdasarkanbulan() {
        datePickerdialog=new DatePickerDialog(Hutang.this, DatePickerDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int tahun, int bulan, int hari) {
                // bulan is 0-based, so index 2 is stored as 3- followed by the year. The same text
                // is appended to the LIKE patterns used by search and sort in month mode.
                BULANNYA.setText((bulan+1)+"-"+tahun);
                // Month mode also makes a later day pick keep this month instead of switching to
                // day mode.
                tipe=2;
                bar.setTitle((bulan+1)+"-"+tahun);

                // The leading %- turns this into a suffix match on the end of the date string, so
                // the day part is ignored and month 1 does not also match month 11.
                c=db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-"+(bulan+1)+"-"+tahun+"' ORDER BY id DESC",null);
                // Rows of the chosen month replace the list, and the total restarts from 0 for
                // them alone.
                if (c.getCount() > 0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try{
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }
                    }
                    // The cleared adapter receives the month's rows in one call after the loop.
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount() > 0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }
            }
        },tahunnya,bulannya,harinya);
        // The day spinner is looked up by the platform's internal id name day. If that lookup or
        // the view access throws, for instance because findViewById returns null, the message is
        // logged and the dialog is still shown with the day column visible.
        try{
            int dayId=Resources
                    .getSystem()
                    .getIdentifier("day","id","android"
                    );
            datePickerdialog.getDatePicker().findViewById(dayId).setVisibility(View.GONE);
            // In the normal path the dialog is shown only after the day column is hidden, so it
            // never appears with all three fields.
            datePickerdialog.show();
        }catch (Exception e){
            Log.e("Error",e.getMessage());
            datePickerdialog.show();
        }

    }

    /**
     * Sort dialog with four orders: name A to Z, name Z to A, highest amount and lowest amount.
     * Each keeps the current filter mode but not any search text, reloads the list and total, then
     * dismisses the dialog.
     */
    private void urutkannya() {
        Dialog dialog=new Dialog(Hutang.this);
        dialog.setContentView(R.layout.layout_urutkan);
        LinearLayout linearberdasarkannamaaz=dialog.findViewById(R.id.ll_berdasarkannamaaz);
        LinearLayout linearberdasarkannamaza=dialog.findViewById(R.id.ll_berdasarkannamaza);
        LinearLayout linearhargatertinggi=dialog.findViewById(R.id.ll_hargatertinggi);
        LinearLayout linearhargaterendah=dialog.findViewById(R.id.ll_hargaterendah);
        linearberdasarkannamaaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a filter the sort covers the whole table. Day and month modes add the
                // same WHERE clauses as search, built from TANGGALNYA and BULANNYA.
                if (tipe==0) {
                    c=db.rawQuery("SELECT * FROM hutang  ORDER BY nama ASC",null);
                }else if (tipe==3){
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal = '"+TANGGALNYA.getText().toString()+"'  ORDER BY nama ASC",null);
                }else {
                    // Month mode uses the suffix pattern on tanggal, so records from any day of
                    // that month are sorted together.
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-"+BULANNYA.getText().toString()+"' ORDER BY nama ASC",null);
                }
                // Sorting changes only the order, so the total it recomputes equals the one
                // already shown for the same filter.
                if (c.getCount()>0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try {
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }

                    }
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount()>0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }
                // Dismissed in both branches, after the list has been updated.
                dialog.dismiss();
            }
        });
        linearhargatertinggi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting harga to INTEGER sorts by value. Compared as text, 900 would come before
                // 1000 in this descending order; compared as numbers, 1000 comes first.
                if (tipe==0) {
                    c=db.rawQuery("SELECT * FROM hutang  ORDER BY CAST(harga AS INTEGER) DESC",null);
                }else if (tipe==3){
                    // Day mode sorts only that day's records by amount.
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal = '"+TANGGALNYA.getText().toString()+"'  ORDER BY CAST(harga AS INTEGER) DESC",null);
                }else {
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-"+BULANNYA.getText().toString()+"' ORDER BY CAST(harga AS INTEGER) DESC",null);
                }
                if (c.getCount()>0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try {
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }

                    }
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount()>0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }
                dialog.dismiss();
            }
        });
        // Same as the A to Z order with the direction reversed; rows with equal names keep
        // whatever order the database returns.
        linearberdasarkannamaza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipe==0) {
                    c=db.rawQuery("SELECT * FROM hutang  ORDER BY nama DESC",null);
                }else if (tipe==3){
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal = '"+TANGGALNYA.getText().toString()+"'  ORDER BY nama DESC",null);
                }else {
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-"+BULANNYA.getText().toString()+"' ORDER BY nama DESC",null);
                }
                if (c.getCount()>0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try {
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }

                    }
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount()>0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }
                // Closes the sort dialog once the list shows the new order.
                dialog.dismiss();
            }
        });
        linearhargaterendah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowest amount first, again compared as integers. A non-numeric harga casts to 0
                // and so sorts with the smallest amounts.
                if (tipe==0) {
                    c=db.rawQuery("SELECT * FROM hutang  ORDER BY CAST(harga AS INTEGER) ASC",null);
                }else if (tipe==3){
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal = '"+TANGGALNYA.getText().toString()+"'  ORDER BY CAST(harga AS INTEGER) ASC",null);
                }else {
                    c=db.rawQuery("SELECT * FROM hutang WHERE tanggal LIKE '%-"+BULANNYA.getText().toString()+"' ORDER BY CAST(harga AS INTEGER) ASC",null);
                }
                // As in the other options, the adapter and the total are replaced only when the
                // query returns rows.
                if (c.getCount()>0){
                    adapter.clear();
                    totalsaldo=0;
                    itemnya=new ArrayList<>();
                    while (c.moveToNext()){
                        ID=c.getString(c.getColumnIndex("id"));
                        NAMA=c.getString(c.getColumnIndex("nama"));
                        HARGA=c.getString(c.getColumnIndex("harga"));
                        TANGGAL=c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN=c.getString(c.getColumnIndex("keterangan"));
                        STATUS=c.getString(c.getColumnIndex("status"));
                        itemnya.add(new itemnya(ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS));
                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else {
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            } catch (Exception e) {
                                Log.e("Angka tidak bisa ", e.getMessage());
                                HARGA="0";
                                totalsaldo -= Integer.parseInt(HARGA);
                            }
                        }
                        try {
                            saldo.setText(format.format(totalsaldo));
                        }catch (Exception e){
                            saldo.setText(String.valueOf(totalsaldo));
                        }

                    }
                    adapter.addAll(itemnya);
                    adapter.notifyDataSetChanged();
                }else {
                    c=db.rawQuery("SELECT * FROM hutang ",null);
                    if (c.getCount()>0){
                        adapter.clear();
                    }
                    saldo.setText("0");
                }
                // Dismissed after either branch, so the dialog never stays open over the updated
                // list.
                dialog.dismiss();
            }
        });
        // Shown after all four listeners are attached.
        dialog.show();
    }
}

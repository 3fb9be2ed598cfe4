/*
 * Shows the records stored in the saldo table as a list with a running balance, and lets the user
 * filter, search, sort, delete, add or edit them. Each change of view runs one query into the
 * shared cursor c, fills a fresh itemnya list, loads it into the reused adapter and recomputes
 * totalsaldo: a status "1" row adds its harga and any other row subtracts it. The fields tipe,
 * subtipe and tipeclear carry the current filter between the drawer, the day and month pickers,
 * the search box, the sort dialog and the back button. onCreate must run first because it opens
 * db, chooses the currency format and, when saldo has rows, builds the adapter that every later
 * handler clears and refills.
 */
package com.home.catatanpenjualandanhutang;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.home.catatanpenjualandanhutang.Dapur.AdapterListview;
import com.home.catatanpenjualandanhutang.Dapur.LocaleHelper;
import com.home.catatanpenjualandanhutang.Dapur.Permisionnya;
import com.home.catatanpenjualandanhutang.Dapur.SQLite;
import com.home.catatanpenjualandanhutang.Dapur.bahasa;
import com.home.catatanpenjualandanhutang.Dapur.itemnya;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Activity that also listens to its own navigation drawer, so drawer taps arrive in
 * onNavigationItemSelected below. Nearly every handler repeats one pattern: query, clear the
 * adapter, rebuild itemnya while summing totalsaldo, then addAll and notify.
 */
public class Beranda extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {
    /**
     * Database helper. Its createTable runs in onCreate before any query touches kodebahasa or
     * saldo.
     */
    SQLite sqLite;
    /**
     * The one handle that every query, insert and delete in this class uses. onCreate stores the
     * writable handle here.
     */
    SQLiteDatabase db;
    /**
     * c holds the result of the latest saldo query and every reload reassigns it. ckode is read
     * only once, in onCreate, to get the stored country code.
     */
    Cursor c,ckode;
    /**
     * saldo shows the balance. ubah and hapus belong to the long-press dialog, and the two tambah
     * views belong to the add dialog. Each is bound again every time its dialog opens.
     */
    TextView saldo,BULANNYA,TANGGALNYA,ubah,hapus,tambah_pemasukkan,tambah_pengeluaran;
    ListView listView;
    AdapterListview adapter;
    /**
     * Rows on screen, kept in the same order as the adapter, so the position from a long press
     * indexes both.
     */
    ArrayList<itemnya> itemnya;
    /**
     * Scratch values for the row being read. Every reload loop overwrites them once per row, and
     * later code only uses them inside that loop.
     */
    String ID,NAMA,HARGA,TANGGAL,KETERANGAN,STATUS;
    /**
     * Signed sum of the rows on screen: harga is added for status "1" and subtracted otherwise.
     * Each reload resets it to 0. onCreate relies on the field's default of 0.
     */
    int totalsaldo;
    DecimalFormat decimalFormat;
    DecimalFormatSymbols symbols;
    private AdView mAdView;
    /**
     * Today's year, zero-based month and day of month. onCreateOptionsMenu fills them, and both
     * pickers use them as their starting selection.
     */
    int tahunnya,bulannya,harinya;
    /**
     * datePicker chooses a single day. datePickerdialog chooses a month and year with its day
     * column hidden.
     */
    DatePickerDialog datePicker,datePickerdialog;
    ActionBar bar;
    /**
     * Row filter. 0 shows all rows, 1 shows status "1" rows, 2 shows status "0" rows, and 3 shows
     * rows whose tanggal equals the text in TANGGALNYA.
     */
    int tipe = 0;
    /**
     * 1 while a filtered or sorted view is on screen. onBackPressed then restores the full list
     * instead of leaving.
     */
    int tipeclear = 0;
    /**
     * Extra date condition that the search box adds. 0 adds none, 1 adds the month in BULANNYA, 2
     * adds the exact day in TANGGALNYA.
     */
    int subtipe = 0;
    bahasa bahasanya;
    Context context;
    Locale myLocale;
    /**
     * Currency formatter for the balance text. It is built in onCreate from the country code
     * stored in kodebahasa.
     */
    NumberFormat format ;
    Locale localeID ;
    Permisionnya permisionnya;
    LinearLayout rri,rre;
    Resources resources;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, otherwise those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beranda);
        // Starts the Mobile Ads SDK before the banner loads. It is started a second time further
        // down with an id read from resources.
        MobileAds.initialize(this,"ca-app-pub-3940256099942544/2247696110");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

            // The action bar backing the toolbar installed just above. It is kept in bar so that
            // the filters can change its title later.
            bar = getSupportActionBar();
            bar.setTitle(R.string.catatanpenjualan);

        sqLite = new SQLite(this);
        db = sqLite.getReadableDatabase();
        // This second call replaces the readable handle, so db holds the writable one for both
        // reads and writes.
        db = sqLite.getWritableDatabase();
        // Must come before the kodebahasa query below, which reads from a table this call sets up.
        sqLite.createTable(db);

            // The stored country code decides how money is formatted. If kodebahasa holds several
            // rows, the loop keeps the last one in localeID and format.
            ckode = db.rawQuery("SELECT * FROM kodebahasa",null);
            if (ckode.getCount() > 0){
                while (ckode.moveToNext()){
                    // A Locale with an empty language and only a country makes getCurrencyInstance
                    // use that country's currency symbol and pattern.
                    localeID  = new Locale("",ckode.getString(ckode.getColumnIndex("kode")));
                    Log.e("kode",ckode.getString(ckode.getColumnIndex("kode")));
                    format = NumberFormat.getCurrencyInstance(localeID);

                }
            }else{
                // First launch: no code is stored yet, so LocaleHelper's default is saved and
                // every later launch reads that same code from the table.
                db.execSQL("INSERT INTO kodebahasa (kode) VALUES ('"+ LocaleHelper.kodenegara +"')");
                localeID  = new Locale("",LocaleHelper.kodenegara);
                format = NumberFormat.getCurrencyInstance(localeID);
            }
            // The cursor can be closed here because localeID and format already hold everything
            // taken from it.
            ckode.close();


        // These two TextViews are not added to any layout. They only store the picked day and
        // month strings, which the search, sort and tipe 3 queries read back with getText.
        TANGGALNYA = new TextView(this);
        BULANNYA= new TextView(this);
        MobileAds.initialize(this,getString(R.string.id_ads));
        mAdView = findViewById(R.id.adView);
        // The builder registers one device as a test device, so requests from that device receive
        // test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        saldo = findViewById(R.id.txt_saldo);
        listView = findViewById(R.id.lv_saldo);


        // Newest first: id DESC puts the highest id at the top of the list.
        c = db.rawQuery("SELECT * FROM saldo ORDER BY id DESC",null);
        // With an empty table no adapter is built and no long-press listener is set. Only the
        // balance text is written.
        if(c.getCount() > 0)
        {
            itemnya = new ArrayList<itemnya>();
            while (c.moveToNext()) {

                ID = c.getString(c.getColumnIndex("id"));
                NAMA = c.getString(c.getColumnIndex("nama"));
                HARGA = c.getString(c.getColumnIndex("harga"));
                TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                STATUS = c.getString(c.getColumnIndex("status"));

                // Every row is listed even when its harga cannot be parsed. Only that row's share
                // of the total becomes 0.
                itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                // Worked example: rows (status 1, harga 5000), (status 0, harga 2000) and (status
                // 1, harga "abc") give 5000 - 2000 + 0 = 3000.
                if (STATUS.equals("1")) {

                    try {
                        // parseInt throws for an empty or null string, for decimals such as "12.5"
                        // and for values beyond the int range such as "3000000000". The catch then
                        // counts that row as 0.
                        totalsaldo += Integer.parseInt(HARGA);
                        Log.e("harga1",HARGA);
                    }catch (Exception e){
                        Log.e("Angka tidak bisa ",e.getMessage());
                        // Setting HARGA to "0" before repeating the add makes the repeat change
                        // nothing, so the total is unaffected by this row.
                        HARGA = "0";
                        totalsaldo += Integer.parseInt(HARGA);
                    }
                }else{
                    try {
                        totalsaldo -= Integer.parseInt(HARGA);

                    }catch (Exception e){
                        Log.e("Angka tidak bisa ",e.getMessage());
                        HARGA = "0";
                        totalsaldo -= Integer.parseInt(HARGA);
                    }

                }

                // Runs inside the loop, so the text is rewritten for each row and ends up showing
                // the full total. If formatting throws, the plain integer is shown instead, for
                // example 3000 with no currency sign.
                try {
                    saldo.setText(format.format(totalsaldo));
                }catch (Exception e){
                    saldo.setText(String.valueOf(totalsaldo));
                }

            }

            // The adapter is created once here. Every later reload reuses it through clear, addAll
            // and notifyDataSetChanged rather than creating a new one.
            adapter = new AdapterListview(this,itemnya);
            listView.setAdapter(adapter);
            // A long press opens a small dialog offering edit and delete for the pressed row.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int posisi, long id) {

                    // posisi indexes itemnya. This holds after any reload because every reload
                    // fills itemnya and the adapter from the same cursor in the same order.
                    Log.e("Posisi", String.valueOf(itemnya.get(posisi).getNama()));

                    final Dialog dialog = new Dialog(Beranda.this);
                    dialog.setContentView(R.layout.layout_pop_listview);
                    ubah = dialog.findViewById(R.id.txt_pop_ubah);
                    hapus = dialog.findViewById(R.id.txt_pop_hapus);

                    ubah.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // key "2" together with the row's id asks TambahSaldo to edit that
                            // record. finish() removes this screen from the back stack, so the
                            // list is rebuilt only when this activity starts again.
                            Intent intent = new Intent(Beranda.this,TambahSaldo.class);
                            intent.putExtra("key","2");
                            intent.putExtra("id",itemnya.get(posisi).getId());
                            dialog.dismiss();
                            startActivity(intent);
                            finish();

                        }
                    });

                    hapus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes the row whose id matches the pressed row, then rebuilds the
                            // list from the whole table.
                            db.execSQL("DELETE FROM saldo WHERE id = '" + itemnya.get(posisi).getId() +  "'");
                            dialog.dismiss();
                            // The adapter is emptied before the requery. If the delete removed the
                            // last row, the list stays empty and the else branch only resets the
                            // balance text.
                            adapter.clear();
                            totalsaldo = 0;
                            // No WHERE clause here. After a delete the list shows all rows newest
                            // first, while tipe, subtipe and the title keep their earlier values.
                            c = db.rawQuery("SELECT * FROM saldo ORDER BY id DESC",null);
                            if(c.getCount() > 0)
                            {
                                itemnya = new ArrayList<itemnya>();
                                while (c.moveToNext()) {

                                    ID = c.getString(c.getColumnIndex("id"));
                                    NAMA = c.getString(c.getColumnIndex("nama"));
                                    HARGA = c.getString(c.getColumnIndex("harga"));
                                    TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                                    KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                                    STATUS = c.getString(c.getColumnIndex("status"));

                                    // Same per-row build and signed total as the first load in
                                    // onCreate.
                                    itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                                    if (STATUS.equals("1")) {

                                        try {
                                            totalsaldo += Integer.parseInt(HARGA);
                                        }catch (Exception e){
                                            Log.e("Angka tidak bisa ",e.getMessage());
                                            HARGA = "0";
                                            totalsaldo += Integer.parseInt(HARGA);
                                        }
                                    }else{
                                        try {
                                            totalsaldo -= Integer.parseInt(HARGA);
                                        }catch (Exception e){
                                            Log.e("Angka tidak bisa ",e.getMessage());
                                            HARGA = "0";
                                            totalsaldo -= Integer.parseInt(HARGA);
                                        }

                                    }
                                    try {
                                        saldo.setText(format.format(totalsaldo));

                                    }catch (Exception e){
                                        saldo.setText(String.valueOf(totalsaldo));
                                    }

                                }




                                // addAll puts the rebuilt rows into the existing adapter, and
                                // notifyDataSetChanged makes the ListView redraw them.
                                adapter.addAll(itemnya);
                                adapter.notifyDataSetChanged();
                            }else{
                                // Example: deleting the only remaining row leaves an empty list
                                // and a balance of "0".
                                saldo.setText("0");
                            }
                        }
                    });


                    // The dialog's buttons capture posisi as a final value, so each dialog acts on
                    // the row that was pressed to open it.
                    dialog.show();

                    // Returning false leaves the long press unconsumed. This class sets no plain
                    // click listener on the list.
                    return false;
                }

            });
        }else{
            saldo.setText("0");
        }



        // The floating button opens a chooser between adding income and adding an expense. Both
        // choices open TambahSaldo and close this screen.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Beranda.this);
                dialog.setContentView(R.layout.layout_pilih_tambah);
                tambah_pemasukkan = dialog.findViewById(R.id.txt_pemasukkan);
                tambah_pengeluaran = dialog.findViewById(R.id.txt_pengeluaran);

                tambah_pemasukkan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Beranda.this,TambahSaldo.class);
                        // key "1" marks income, the same code this class treats as status "1",
                        // which adds to the balance. The second extra carries a label for the new
                        // record.
                        intent.putExtra("key","1");
                        intent.putExtra("pemasukkan","Pemasukkan");
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                });

                tambah_pengeluaran.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Beranda.this,TambahSaldo.class);
                        // key "0" marks an expense, matching the status "0" rows that subtract
                        // from the balance.
                        intent.putExtra("key","0");
                        intent.putExtra("pengeluaran","Pengeluaran");
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

        // The toggle links the drawer to the toolbar's menu icon. syncState sets the icon to match
        // the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer taps are handled by onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Builds a Locale from a language code and writes it into the app resources' configuration.
     * Strings looked up after the call use that locale; views already showing text keep it.
     */
    public void setLocale(String lang) {

       myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Back first closes the drawer, then undoes any filter, search or sort, and leaves only when
     * tipeclear is 0. Example: after choosing Pemasukkan from the drawer, the first back shows all
     * rows again and the second back leaves.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // tipeclear 0 means the default newest-first list is already on screen, so the normal
            // back action runs.
            if(tipeclear == 0){
                super.onBackPressed();
            }else{
                // Resets all three state fields so that later searches and sorts cover every row.
                tipeclear = 0;
                tipe = 0;
                subtipe = 0;
                bar.setTitle("Catatan Penjualan");
                // Same query as the first load in onCreate: all rows, newest first.
                c = db.rawQuery("SELECT * FROM saldo ORDER BY id DESC",null);
                if(c.getCount() > 0){
                    adapter.clear();
                    // The total restarts from 0 because this list replaces the filtered one.
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        // Rows are added in cursor order, which keeps later long-press positions
                        // matching itemnya.
                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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
                }else{
                    saldo.setText("0");
                }
            }

        }
    }

    /**
     * Inflates the toolbar menu, connects the sort, day and month items to their dialogs, records
     * today's date for the pickers and sets up the search box.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.beranda, menu);

        MenuItem actionurutkan = menu.findItem(R.id.urutkan);
        actionurutkan.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Opens the sort dialog. Returning true marks the click as handled.
                urutkannya();

                return true;
            }
        });

        MenuItem berdasarkantanggal = menu.findItem(R.id.caritanggal);
        berdasarkantanggal.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the single-day picker.
                berdasarkantanggalnya();
                return true;
            }
        });

        MenuItem berdasarkanbulan = menu.findItem(R.id.caribulan);
        berdasarkanbulan.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the month-and-year picker.
                berdasarkanbulan();
                return true;
            }
        });


        // Calendar.MONTH is zero-based, like the month DatePickerDialog expects, so bulannya can
        // be passed to the pickers unchanged.
        Calendar tampiltahun = Calendar.getInstance();
         tahunnya = tampiltahun.get(Calendar.YEAR);
         bulannya = tampiltahun.get(Calendar.MONTH);
        harinya = tampiltahun.get(Calendar.DAY_OF_MONTH);


        // The searchable info connects the SearchView to this activity. The listener below does
        // the actual filtering by querying db directly.
        SearchManager searchManager =(SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Runs the same filtered query as onQueryTextChange, using the submitted text.
                Log.e("subtipe", String.valueOf(subtipe));

                // The WHERE clause combines three conditions: tipe chooses the status, subtipe
                // adds the picked month or day, and nama must start with the text. Example: tipe
                // 1, subtipe 2 and text "ba" keep status "1" rows on the picked day whose nama
                // starts with ba.
                if (tipe == 0) {
                    if(subtipe == 1) {
                        Log.e("subtipe", BULANNYA.getText().toString());
                        // The text is bound as a parameter with % appended, so it is a prefix
                        // match. An empty text becomes "%" and matches every non-null nama.
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }else if(subtipe == 2) {
                        Log.e("subtipe", TANGGALNYA.getText().toString());
                        // subtipe 2 compares tanggal with the exact day string stored by
                        // berdasarkantanggalnya.
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }else{
                        // subtipe 0 adds no date condition, so only the name prefix narrows the
                        // rows.
                        c = db.rawQuery("SELECT * FROM saldo WHERE nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }
                }else if (tipe == 1){
                    if(subtipe == 1) {
                        // tipe 1 keeps only status "1" rows, so every matching row adds to the
                        // balance.
                        c = db.rawQuery("SELECT * FROM saldo WHERE  status = '1' AND tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }else if(subtipe == 2) {
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND status = '1' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }else{
                        c = db.rawQuery("SELECT * FROM saldo WHERE status = '1' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }
                }else if (tipe == 2){
                    if(subtipe == 1) {
                        // tipe 2 keeps only status "0" rows, so the balance comes out negative or
                        // zero.
                        c = db.rawQuery("SELECT * FROM saldo WHERE  status = '0' AND tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }else if(subtipe == 2) {
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND status = '0' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }else{
                        c = db.rawQuery("SELECT * FROM saldo WHERE status = '0' AND nama LIKE ? ORDER BY id DESC", new String[]{query + "%"});
                    }
                }



                // Matches are rebuilt the same way as the other reloads, with the total starting
                // again from 0.
                if(c.getCount() > 0)
                {
                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{

                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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


                }
                else{
                    // No match. The whole table is counted only to decide whether there are rows
                    // to clear from the adapter. The balance then reads 0.
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }

                // Returning false lets the SearchView also run its default submit handling for the
                // searchable info.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Called on every edit of the search text, so the list narrows as the user types.
                // Clearing the box shows every row allowed by the current tipe and subtipe again.
                Log.e("subtipe", String.valueOf(subtipe));

                if (tipe == 0) {
                    if(subtipe == 1) {
                        Log.e("subtipe", BULANNYA.getText().toString());
                        // subtipe 1 uses the month string from BULANNYA as the tail of tanggal,
                        // the same pattern the month picker uses.
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }else if(subtipe == 2) {
                        Log.e("subtipe", TANGGALNYA.getText().toString());
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }else{
                        c = db.rawQuery("SELECT * FROM saldo WHERE nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }
                }else if (tipe == 1){
                    if(subtipe == 1) {
                        c = db.rawQuery("SELECT * FROM saldo WHERE  status = '1' AND tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }else if(subtipe == 2) {
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND status = '1' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }else{
                        c = db.rawQuery("SELECT * FROM saldo WHERE status = '1' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }
                }else if (tipe == 2){
                    if(subtipe == 1) {
                        c = db.rawQuery("SELECT * FROM saldo WHERE  status = '0' AND tanggal LIKE '%-" + BULANNYA.getText().toString() + "' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }else if(subtipe == 2) {
                        c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND status = '0' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }else{
                        c = db.rawQuery("SELECT * FROM saldo WHERE status = '0' AND nama LIKE ? ORDER BY id DESC", new String[]{newText + "%"});
                    }
                }



                // Same rebuild as the submit handler, rerun on each keystroke.
                if(c.getCount() > 0) {
                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {
                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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

                }else{
                    // Nothing matched the current text. The adapter is cleared if the table has
                    // any rows, and the balance shows 0.
                    c = db.rawQuery("SELECT * FROM saldo ", null);

                    if (c.getCount() > 0) {
                        adapter.clear();
                    }
                    saldo.setText("0");
                }

                // Returning false leaves the display of suggestions to the SearchView.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Hutang and the video tutorial open on top of this screen, so back returns here. Backup
        // and settings call finish() and replace it.
        if (id == R.id.hutang) {

            Intent tambahutang = new Intent(this,Hutang.class);
            startActivity(tambahutang);

        } else if (id == R.id.backup) {

            startActivity(new Intent(this,Backup.class));
            finish();

        } else if (id == R.id.pengaturan) {

            startActivity(new Intent(this,Pengaturan.class));
            finish();

        }else if (id == R.id.videotutorial) {

            startActivity(new Intent(this,VideoTutorial.class));

        }else if(id == R.id.home){
            // Home clears tipe, subtipe and tipeclear and the title, then reloads every row newest
            // first, as onCreate did.
            tipe = 0 ;
            tipeclear = 0;
            subtipe = 0;
            bar.setTitle("Catatan Penjualan");
            c = db.rawQuery("SELECT * FROM saldo ORDER BY id DESC",null);
            if(c.getCount() > 0){
                adapter.clear();
                // The total is recomputed over all rows, giving the overall balance again.
                totalsaldo = 0;
                itemnya = new ArrayList<itemnya>();
                while (c.moveToNext()) {

                    ID = c.getString(c.getColumnIndex("id"));
                    NAMA = c.getString(c.getColumnIndex("nama"));
                    HARGA = c.getString(c.getColumnIndex("harga"));
                    TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                    KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                    STATUS = c.getString(c.getColumnIndex("status"));

                    itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                    if (STATUS.equals("1")) {

                        try {
                            totalsaldo += Integer.parseInt(HARGA);
                        }catch (Exception e){
                            Log.e("Angka tidak bisa ",e.getMessage());
                            HARGA = "0";
                            totalsaldo += Integer.parseInt(HARGA);
                        }
                    }else{
                        try {
                            totalsaldo -= Integer.parseInt(HARGA);
                        }catch (Exception e){
                            Log.e("Angka tidak bisa ",e.getMessage());
                            HARGA = "0";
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
            }else{
                saldo.setText("0");
            }


        }else if(id == R.id.pemasukkan){
            // Income view. tipe 1 limits later searches and sorts to status "1" rows. subtipe
            // keeps its value, so a day or month picked earlier still narrows searches.
            tipe = 1 ;
            tipeclear = 1;
            bar.setTitle(getString(R.string.pemasukkan));
            c = db.rawQuery("SELECT * FROM saldo WHERE status = '1' ORDER BY id DESC",null);
            // Every row here adds, so the balance is the sum of income. For example, rows of 3000
            // and 4500 show 7500.
            if(c.getCount() > 0){
                adapter.clear();
                totalsaldo = 0;
                itemnya = new ArrayList<itemnya>();
                while (c.moveToNext()) {

                    ID = c.getString(c.getColumnIndex("id"));
                    NAMA = c.getString(c.getColumnIndex("nama"));
                    HARGA = c.getString(c.getColumnIndex("harga"));
                    TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                    KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                    STATUS = c.getString(c.getColumnIndex("status"));

                    itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                    if (STATUS.equals("1")) {

                        try {
                            totalsaldo += Integer.parseInt(HARGA);
                        }catch (Exception e){
                            Log.e("Angka tidak bisa ",e.getMessage());
                            HARGA = "0";
                            totalsaldo += Integer.parseInt(HARGA);
                        }
                    }else{
                        try {
                            totalsaldo -= Integer.parseInt(HARGA);
                        }catch (Exception e){
                            Log.e("Angka tidak bisa ",e.getMessage());
                            HARGA = "0";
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
            }else{
                // No income rows. The table is counted only to decide whether the adapter needs
                // clearing, and the balance shows 0.
                c = db.rawQuery("SELECT * FROM saldo ",null);

                if(c.getCount() > 0){adapter.clear();}
                saldo.setText("0");

            }



        }else if(id == R.id.pengeluaran){
            // Expense view. tipe 2 limits later searches and sorts to status "0" rows. As with
            // income, subtipe is not reset here.
            tipe = 2 ;
            tipeclear = 1;
            bar.setTitle(getString(R.string.pengeluaran));
            c = db.rawQuery("SELECT * FROM saldo WHERE status = '0' ORDER BY id DESC",null);
            // Every row here subtracts, so the balance is negative. For example, expenses of 2000
            // and 500 show -2500.
            if(c.getCount() > 0){
                adapter.clear();
                totalsaldo = 0;
                itemnya = new ArrayList<itemnya>();
                while (c.moveToNext()) {

                    ID = c.getString(c.getColumnIndex("id"));
                    NAMA = c.getString(c.getColumnIndex("nama"));
                    HARGA = c.getString(c.getColumnIndex("harga"));
                    TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                    KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                    STATUS = c.getString(c.getColumnIndex("status"));

                    itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                    if (STATUS.equals("1")) {

                        try {
                            totalsaldo += Integer.parseInt(HARGA);
                        }catch (Exception e){
                            Log.e("Angka tidak bisa ",e.getMessage());
                            HARGA = "0";
                            totalsaldo += Integer.parseInt(HARGA);
                        }
                    }else{
                        try {
                            totalsaldo -= Integer.parseInt(HARGA);
                        }catch (Exception e){
                            Log.e("Angka tidak bisa ",e.getMessage());
                            HARGA = "0";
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
            }else{
                c = db.rawQuery("SELECT * FROM saldo ",null);

                if(c.getCount() > 0){adapter.clear();}
                saldo.setText("0");
            }

        }else if(id == R.id.share){
            // Shares a plain-text invitation, with a subject and the store link in the text,
            // through a chooser so the user picks the app.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the chosen app's screen from this task
            // when the task is reset from the launcher.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Yuk install Aplikasi Catatan Penjualan dan Hutang untuk mempermudah untuk mencatat pemasukkan dan pengeluaran penjualan kamu dan mencatat hutang orang lain, simple dan mudah digunakan");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.home.catatanpenjualandanhutang");
            startActivity(Intent.createChooser(sendIntent, "Berbagi Aplikasi"));

        }else if(id == R.id.rate){
            // Opens the app's store page in whichever app handles a view intent for that address.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.home.catatanpenjualandanhutang");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

        }




        // The drawer closes after every item, including the ones that start another screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Passes the base context through LocaleHelper.onAttach before any resource is read, so this
     * activity's strings and formats follow the language that helper applies.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Pauses the banner before the activity pauses, so the ad stops refreshing while the screen is
     * hidden.
     */
    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The banner resumes only after the activity has resumed. The null check skips it when no
        // ad view was found.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Reloads the rows of the current tipe sorted by nama in descending order and switches the
     * list to multiple-choice mode. tipeclear is set so that back restores the default list.
     */
    private void pilihbanyak(){
        tipeclear = 1;
        if(tipe == 0){
            c = db.rawQuery("SELECT * FROM saldo ORDER BY nama DESC", null);
        }else if (tipe == 1){
            c = db.rawQuery("SELECT * FROM saldo WHERE status = '1'  ORDER BY nama DESC", null);
        }else if (tipe == 2){
            c = db.rawQuery("SELECT * FROM saldo WHERE status = '0'  ORDER BY nama DESC", null);
        }else if (tipe == 3){
            // tipe 3 matches rows on the exact day string held in TANGGALNYA.
            c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "'  ORDER BY nama DESC", null);
        }

        if (c.getCount() > 0) {
            adapter.clear();
            totalsaldo = 0;
            itemnya = new ArrayList<itemnya>();
            while (c.moveToNext()) {

                ID = c.getString(c.getColumnIndex("id"));
                NAMA = c.getString(c.getColumnIndex("nama"));
                HARGA = c.getString(c.getColumnIndex("harga"));
                TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                STATUS = c.getString(c.getColumnIndex("status"));

                // Same per-row build and signed total as the other reloads.
                itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                if (STATUS.equals("1")) {

                    try {
                        totalsaldo += Integer.parseInt(HARGA);
                    }catch (Exception e){
                        Log.e("Angka tidak bisa ",e.getMessage());
                        HARGA = "0";
                        totalsaldo += Integer.parseInt(HARGA);
                    }
                } else {
                    try {
                        totalsaldo -= Integer.parseInt(HARGA);
                    }catch (Exception e){
                        Log.e("Angka tidak bisa ",e.getMessage());
                        HARGA = "0";
                        totalsaldo -= Integer.parseInt(HARGA);
                    }

                }
                try {
                    saldo.setText(format.format(totalsaldo));

                }catch (Exception e){
                    saldo.setText(String.valueOf(totalsaldo));
                }

            }
            // Multiple-choice mode is set before the rows are added, so the new rows appear
            // already checkable.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            adapter.addAll(itemnya);
            adapter.notifyDataSetChanged();


        }else {


            // No rows for this tipe. The whole table is counted only to decide whether to clear
            // the adapter, and the balance shows 0.
            c = db.rawQuery("SELECT * FROM saldo ", null);

            if (c.getCount() > 0) {
                adapter.clear();
            }
            saldo.setText("0");
        }
    }

    /**
     * Opens a date picker on today's date. The chosen day filters the list together with the
     * current tipe and is saved in TANGGALNYA, so later searches (subtipe 2) keep using it.
     */
    private void berdasarkantanggalnya(){

        datePicker = new DatePickerDialog(Beranda.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Saved as day-month-year without padding and with a one-based month. For example,
                // day 5 with monthOfYear 2 becomes "5-3-" followed by the year. A row matches only
                // if its tanggal was saved in this same form.
                TANGGALNYA.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);


                // Marks the view as filtered so that back restores the full list.
                tipeclear = 1;
                // subtipe 2 makes the search box add the same exact-day condition.
                subtipe = 2;

                if(tipe == 0){
                    // The title shows the picked day so the user can see the active filter. Income
                    // and expense views put the day in brackets after their label.
                    bar.setTitle(" " + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    // Exact string match on tanggal, so only rows saved on that day appear.
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" +
                            dayOfMonth + "-" + (monthOfYear + 1) + "-" + year +"' ORDER BY id DESC",null);
                }else if (tipe == 1){
                    bar.setTitle(getString(R.string.pemasukkan) + "(" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year+")");
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '1' AND tanggal = '" +
                            dayOfMonth + "-" + (monthOfYear + 1) + "-" + year +"' ORDER BY id DESC",null);

                }else if (tipe == 2){
                    bar.setTitle(getString(R.string.pengeluaran) + "(" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year +")");
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '0' AND tanggal = '" +
                            dayOfMonth + "-" + (monthOfYear + 1) + "-" + year +"' ORDER BY id DESC",null);
                }

                // A day with rows is rebuilt into the list with a fresh total. For example, one
                // income of 2000 and one expense of 500 on that day show 1500.
                if(c.getCount() > 0)
                {

                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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
                }else{
                    // No rows on that day for this tipe. The table is counted only to decide
                    // whether to clear the adapter, and the balance shows 0.
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }

            }



        }, tahunnya, bulannya, harinya);

        // tahunnya, bulannya and harinya are set in onCreateOptionsMenu, which runs before any
        // menu item that opens this picker can be tapped.
        datePicker.show();


    }

    /**
     * Opens a dark Holo date picker with its day column hidden. The chosen month and year filter
     * the list by the end of tanggal and are saved in BULANNYA for later searches (subtipe 1).
     */
    private void berdasarkanbulan(){


        datePickerdialog = new DatePickerDialog(Beranda.this,AlertDialog.THEME_HOLO_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // BULANNYA holds month-year in the same unpadded form, for example "3-" plus the
                // year when monthOfYear is 2. It is matched as the tail of tanggal after a dash, so
                // month 1 does not also match month 11. TANGGALNYA
                // also gets the full picked day, which the tipe 3 branch below uses.
                BULANNYA.setText((monthOfYear + 1) + "-" + year);
                TANGGALNYA.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                // Marks the view as filtered so that back restores the full list.
                tipeclear = 1;

                Log.e("Bulan tahun ",(monthOfYear + 1) + "-" + year);
                // subtipe 1 makes the search box add the same month pattern.
                subtipe = 1;

                if(tipe == 0){
                    bar.setTitle(" " + (monthOfYear + 1) + "-" + year);
                    // The leading %- lets any day number come before the month and year.
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal LIKE '%-" +  (monthOfYear + 1) + "-" + year +"' ORDER BY id DESC",null);
                }else if (tipe == 1){
                    bar.setTitle(getString(R.string.pemasukkan) + "(" + (monthOfYear + 1) + "-" + year + ")");
                    // This pattern also ends in %, so rows whose tanggal has further characters
                    // after the year still match.
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '1' AND tanggal LIKE '%-" + (monthOfYear + 1) + "-" + year + "%' ORDER BY id DESC",null);
                }else if (tipe == 2){
                    bar.setTitle(getString(R.string.pengeluaran) + "(" + (monthOfYear + 1) + "-" + year + ")");
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '0' AND tanggal LIKE '%-" + (monthOfYear + 1) + "-" + year +"%' ORDER BY id DESC",null);
                }else if (tipe == 3){

                    // tipe 3 combines the exact day with the month pattern. The day string already
                    // contains the same month and year, so the LIKE narrows nothing further.
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "' AND tanggal LIKE '%-" +  (monthOfYear + 1) + "-" + year +"%' ORDER BY id DESC",null);
                }

                // Rows for the month are rebuilt with a fresh total, which gives the month's net
                // balance.
                if(c.getCount() > 0)
                {

                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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
                }else{
                    // No rows in that month for this tipe. The table is counted only to decide
                    // whether to clear the adapter, and the balance shows 0.
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }

            }
        }, tahunnya, bulannya, harinya);

        // Hide the day spinner so only month and year can be picked
        try {
            datePickerdialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
            // If the platform "day" id cannot be resolved, findViewById returns null and the
            // exception is caught; the dialog is then shown with the day column left in place.
            datePickerdialog.show();
        } catch (Exception e) {

            Log.e("Error", e.getMessage());
            datePickerdialog.show();

        }}

    /**
     * Shows a dialog with four sort orders. Each order requeries the rows of the current tipe,
     * rebuilds the list and balance, sets tipeclear so back returns to the newest-first order, and
     * closes the dialog.
     */
    private void urutkannya(){

        final Dialog dialog = new Dialog(Beranda.this);
        dialog.setContentView(R.layout.layout_urutkan);
        LinearLayout ll_berdasarkannamaaz = dialog.findViewById(R.id.ll_berdasarkannamaaz);
        LinearLayout ll_berdasarkannamaza = dialog.findViewById(R.id.ll_berdasarkannamaza);
        LinearLayout ll_hargatertinggi = dialog.findViewById(R.id.ll_hargatertinggi);
        LinearLayout ll_hargaterendah = dialog.findViewById(R.id.ll_hargaterendah);

        ll_hargaterendah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only tipe narrows the rows here. A day or month picked earlier through subtipe
                // does not apply to the sorted list.
                tipeclear = 1;
                if (tipe == 0){
                    // CAST to INTEGER sorts prices as numbers: ascending order puts 900 before
                    // 1000, whereas text order would put "1000" first. In SQLite, text without
                    // leading digits casts to 0, so such prices sort with the zeros.
                    c = db.rawQuery("SELECT * FROM saldo ORDER BY CAST(harga AS INTEGER) ASC ",null);
                }else if(tipe == 1){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '1'  ORDER BY CAST(harga AS INTEGER) ASC",null);
                }else if (tipe == 2){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '0'  ORDER BY CAST(harga AS INTEGER) ASC",null);
                }else if (tipe == 3){
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "'  ORDER BY CAST(harga AS INTEGER) ASC",null);
                }

                // Sorting does not change which rows are shown, so the balance equals the unsorted
                // total for the same tipe.
                if(c.getCount() > 0){
                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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


                }else{
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }
                // The dialog closes only after the list has been rebuilt.
                dialog.dismiss();
            }
        });

        ll_hargatertinggi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipeclear = 1;
                if (tipe == 0){
                    // Highest price first, using the same numeric cast as the ascending option.
                    c = db.rawQuery("SELECT * FROM saldo ORDER BY CAST(harga AS INTEGER) DESC ",null);
                }else if(tipe == 1){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '1'  ORDER BY CAST(harga AS INTEGER) DESC ",null);
                }else if (tipe == 2){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '0'  ORDER BY CAST(harga AS INTEGER) DESC ",null);
                }else if (tipe == 3){
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "'  ORDER BY CAST(harga AS INTEGER) DESC ",null);
                }

                // Same rebuild as the ascending option, in the opposite order.
                if(c.getCount() > 0){
                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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


                }else{
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }dialog.dismiss();
            }
        });

        ll_berdasarkannamaaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipeclear = 1;
                if (tipe == 0){
                    // Names from A to Z in nama's text order. The balance is the same as for any
                    // other order of these rows.
                    c = db.rawQuery("SELECT * FROM saldo ORDER BY nama ASC",null);
                }else if(tipe == 1){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '1'  ORDER BY nama ASC",null);
                }else if (tipe == 2){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '0'  ORDER BY nama ASC",null);
                }else if (tipe == 3){
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "'  ORDER BY nama ASC",null);
                }

                // Rows come back in name order, so later long-press positions still match itemnya.
                if(c.getCount() > 0){
                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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


                }else{
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }
                dialog.dismiss();
            }
        });

        ll_berdasarkannamaza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipeclear = 1;
                if (tipe == 0){
                    // Names from Z to A, the reverse of the previous option.
                    c = db.rawQuery("SELECT * FROM saldo ORDER BY nama DESC",null);
                }else if(tipe == 1){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '1'  ORDER BY nama DESC",null);
                }else if (tipe == 2){
                    c = db.rawQuery("SELECT * FROM saldo WHERE status = '0'  ORDER BY nama DESC",null);
                }else if (tipe == 3){
                    c = db.rawQuery("SELECT * FROM saldo WHERE tanggal = '" + TANGGALNYA.getText().toString() + "'  ORDER BY nama DESC",null);
                }

                // Same rebuild and total as the other three sort options.
                if(c.getCount() > 0){
                    adapter.clear();
                    totalsaldo = 0;
                    itemnya = new ArrayList<itemnya>();
                    while (c.moveToNext()) {

                        ID = c.getString(c.getColumnIndex("id"));
                        NAMA = c.getString(c.getColumnIndex("nama"));
                        HARGA = c.getString(c.getColumnIndex("harga"));
                        TANGGAL = c.getString(c.getColumnIndex("tanggal"));
                        KETERANGAN = c.getString(c.getColumnIndex("keterangan"));
                        STATUS = c.getString(c.getColumnIndex("status"));

                        itemnya.add(new itemnya(ID, NAMA, HARGA, TANGGAL,KETERANGAN,STATUS));

                        if (STATUS.equals("1")) {

                            try {
                                totalsaldo += Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
                                totalsaldo += Integer.parseInt(HARGA);
                            }
                        }else{
                            try {
                                totalsaldo -= Integer.parseInt(HARGA);
                            }catch (Exception e){
                                Log.e("Angka tidak bisa ",e.getMessage());
                                HARGA = "0";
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


                }else{
                    c = db.rawQuery("SELECT * FROM saldo ",null);

                    if(c.getCount() > 0){adapter.clear();}

                    saldo.setText("0");
                }
                dialog.dismiss();
            }
        });


        // The four options act only after the dialog is shown. Each one closes the dialog itself
        // once it finishes.
        dialog.show();



    }




}

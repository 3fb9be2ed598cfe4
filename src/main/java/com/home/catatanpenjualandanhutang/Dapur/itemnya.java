/*
 * Holds one row of either table as strings exactly as they were read, with getters only. Amounts,
 * dates and status stay text, so any arithmetic, matching or parsing is left to the code that
 * reads them.
 */
package com.home.catatanpenjualandanhutang.Dapur;

public class itemnya {

    String id, nama, harga, tanggal, keterangan, status;

    public itemnya(String id, String nama, String harga, String tanggal, String keterangan, String status) {
        this.id = id;
        this.nama = nama;
        this.harga = harga;
        this.tanggal = tanggal;
        this.keterangan = keterangan;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public String getHarga() {
        return harga;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getStatus() {
        return status;
    }
}

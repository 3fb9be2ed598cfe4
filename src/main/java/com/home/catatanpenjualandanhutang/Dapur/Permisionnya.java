/*
 * Declares an empty class with no members.
 */
package com.home.catatanpenjualandanhutang.Dapur;

public class Permisionnya {
}

/*
 * Holds one shared size constant: 10 × 1024 × 1024 = 10,485,760 bytes.
 */
package com.example.nightoperation.helper;

public interface Constant {
    long CACHE_SIZE = 10 * 1024 * 1024; /*10 MB*/

}

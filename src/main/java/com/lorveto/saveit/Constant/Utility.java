/*
 * Offers one static addLog method that takes a tag and a log message.
 */
package com.lorveto.saveit.Constant;

public class Utility {

    public static void addLog(String TAG, String log){
    }
}

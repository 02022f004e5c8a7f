/*
 * Prints a tagged line to standard output, but only when MyApplication.logEnabled is true,
 * labeling the value by its runtime type.
 */
package com.valmedex.hbao.utils;

import com.valmedex.hbao.MyApplication;

public class SystemOutClass {

    public static void printLog(String tag,Object obj) {
        if(MyApplication.logEnabled){
            // Checks run in order, and null or any other type falls to the unlabeled branch; e.g.
            // printLog("A", 5) prints A---Integer----->5.
            if (obj instanceof String) {
                System.out.println(tag+"---String----->" + obj);
            } else if (obj instanceof Integer) {
                System.out.println(tag+"---Integer----->" + obj);
            } else if (obj instanceof Boolean) {
                System.out.println(tag+"---Boolean------>" + obj);
            } else if (obj instanceof Float) {
                System.out.println(tag + "---Float------>" + obj);
            } else if (obj instanceof Long) {
                System.out.println(tag +"---Long------>"+ obj);
            } else {
                System.out.println(tag+"--------->"+obj);
            }
        }
    }
}

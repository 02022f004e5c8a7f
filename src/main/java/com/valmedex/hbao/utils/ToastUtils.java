/*
 * Shows short, centered toasts built from the toast_custom layout. The layout is inflated with the
 * application instance as context, so no activity is needed. The two methods differ only in which
 * text view carries the message.
 */
package com.valmedex.hbao.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valmedex.hbao.MyApplication;
import com.valmedex.hbao.R;

public class ToastUtils {

   public static void showTitleToast(String content){
         Context context = MyApplication.getAppInstance();
         View layout =  LayoutInflater.from(context).inflate(R.layout.toast_custom,null);
         TextView tvToast = layout.findViewById(R.id.tv_toast);
         TextView tvTitle = layout.findViewById(R.id.tv_title);
         // The title variant hides tv_toast and puts the text in tv_title instead.
         tvToast.setVisibility(View.GONE);
        tvTitle.setText(content);
         Toast toast = new Toast(context);
         toast.setGravity(Gravity.CENTER,0,0);
         toast.setDuration(Toast.LENGTH_SHORT);
         toast.setView(layout);
         toast.show();
    }


   public static void showToast(String content){
       Context context = MyApplication.getAppInstance();
       View layout =  LayoutInflater.from(context).inflate(R.layout.toast_custom,null);
       TextView tvToast = layout.findViewById(R.id.tv_toast);
       // Only tv_toast gets the text here; tv_title keeps whatever the layout defines.
       tvToast.setText(content);
       Toast toast = new Toast(context);
       toast.setGravity(Gravity.CENTER,0,0);
       toast.setDuration(Toast.LENGTH_SHORT);
       toast.setView(layout);
       toast.show();
   }
}

/*
 * Clickable text span that opens its URL through the browser intent from IntentUtil and draws the
 * link in a fixed color without an underline.
 */
package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garnedor.mp.sdk.core.utils.IntentUtil;

/**
 * desc:图文混显链接点击事件处理类
 */

public class MyURLSpan extends ClickableSpan {

   private String url = "";
   private Context context;


   public MyURLSpan(String url, Context context) {
      this.url = url;
      this.context = context;
   }

   /**
    * 实现链接的点击，打开系统自带的浏览器
    *
    */
   @Override
   public void onClick(View widget) {
      // Does nothing when url is null or empty or when no context was given.
      if (url != null) {
         if (context != null) {
            if (!TextUtils.isEmpty(url)) {
               Intent intent = IntentUtil.getSystemBrowser(url);
               context.startActivity(intent);
            }
         }

      }
   }

   @Override
   public void updateDrawState(TextPaint ds) {
      // Overrides the default link style and leaves the other paint settings as they are.
      ds.setColor(Color.parseColor("#6C85FF"));  // 设置文字颜色
      ds.setUnderlineText(false);     // 是否设置下划线
   }

}

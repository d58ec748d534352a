/*
 * Static wrapper that schedules a Runnable on the view's next animation frame through
 * View.postOnAnimation.
 */
package com.example.yiyaoguan111.hx_view;

import android.annotation.TargetApi;
import android.view.View;

/**
 * postOnAnimation 在API 16才加入，所以单独放在这个类里调用
 * **/
@TargetApi(16)
public class SDK16 {

	  public static void postOnAnimation(View v, Runnable r) {
		    v.postOnAnimation(r);
		  }
}

/*
 * Routes a JPush notification's alert text, read from the launching intent's extras. The text is
 * split on the full-width comma, and its second segment is split on '#'. A fixed new-version
 * announcement opens WelcomeActivity. Otherwise a third '#' field is used: if it is not a URL it
 * is opened as a product id, and if it starts with "http" it is opened with ACTION_VIEW. Anything
 * else falls back to WelcomeActivity, and every branch finishes this screen.
 */
package com.example.yiyaoguan111;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.ActivityUtil;

public class TestActivity extends  BaseNewActivity {

	@Override
	public void setupView() {
		 Intent intent = getIntent();
		 if (null != intent) {
			 Bundle bundle = getIntent().getExtras();
			 bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			 String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			 String str[]=content.split("，");
			 // Without a second segment str1 is empty, so every field check below fails and the
			 // fallback branch runs. For example, "x，a#b#123" gives str1 = [a, b, 123], which
			 // opens product id "123" with the name "b".
			 String str1[]=str.length>1?str[1].split("#"):new String[0];
			
			 Intent in=new Intent();
			 if(content.equals("111医药馆发现新版本，功能更全更流畅。")){
				 in.setClass(this, WelcomeActivity.class);
					this.startActivity(in);
					finish();
					ActivityUtil.finishEnd(this);
			 }else if(str1.length>2&&!str1[2].startsWith("http")){
			 in.setClass(context, ShangPin_InfoActivity.class);
			 CacheUtils.putString(context,"test","test");
			 in.putExtra("id", str1[2]);
			 in.putExtra("name", str1[1]);
			 this.startActivity(in);
				finish();
				ActivityUtil.finishEnd(this);
			 }else if(str1.length>2&&str1[2].substring(0,4).equals("http")){
				 	in.setAction("android.intent.action.VIEW");  
				 	Uri content_url = Uri.parse(str1[2]);  
		            in.setData(content_url);  
		            this.startActivity(in);
		            finish();
					ActivityUtil.finishEnd(this);
			 }else{
				 	in.setClass(this, WelcomeActivity.class);
					this.startActivity(in);
					finish();
					ActivityUtil.finishEnd(this);
			 }
		
		
		 }
	
	 
	}

	
	@Override
	public void setContent() {
		
	}


	@Override
	public void setModel() {
		
	}



	@Override
	public boolean getIntentValue() {
		return true;
	}

}

package com.example.yiyaoguan111;

import android.app.Activity;

/**
 * @Explain  添加病例UI
 */
public class SelfCenter_AddBingLi_Activity extends Activity {
}

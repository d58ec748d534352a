package com.example.yiyaoguan111.model;

import android.content.Context;

/*对应mvc中的mode层的基类，子类在构造方法里设置context*/
public class Model {

	protected Context context;

}

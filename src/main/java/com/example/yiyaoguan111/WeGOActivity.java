/*
 * Shows three fragments in a swipeable ViewPager, with a RadioGroup of dots that follows the
 * current page. On setup, when the network is available, it also registers a HuanXin ID. That ID
 * is StringUtil.HUANXIN_IDHEAD followed by phone info from ActivityUtil. RegistHuanXin.doTask
 * stores the response in an outer field. updateUI reads that field and, on status "200", saves the
 * returned username and a fixed password to the "huanxinID" preferences. The activity finishes
 * itself whenever it stops.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.yiyaoguan111.adapter.ViewPagerAdapter;
import com.example.yiyaoguan111.entity.HuanXinURIServiceEntity;
import com.example.yiyaoguan111.entity.HuanXinURIServiceUserEntity;
import com.example.yiyaoguan111.fragment.Fragment1;
import com.example.yiyaoguan111.fragment.Fragment2;
import com.example.yiyaoguan111.fragment.Fragment4;
import com.example.yiyaoguan111.model.HuanXinURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 新版 综合性fragment + viewpage 雷达---微信---我界面
 * */
public class WeGOActivity extends BaseNewActivity{

	private ViewPager viewPage;// 定义ViewPage
	private RadioGroup dotLayout;// 定义RadioGroup
	private PagerAdapter mPgAdapter;// 定义PagerAdapter
	// 定义List集合,属于FragmentPagerAdapter的属性
	private List<Fragment> mListFragment = new ArrayList<Fragment>();
	// 定义三个Fragment对象
	private Fragment1 mFragment1;
	private Fragment2 mFragment2;
	private Fragment4 mFragment4;
	
	/**
	 * These fields live on the activity, not the handler: RegistHuanXin sets them in its
	 * constructor and doTask, and reads them in updateUI.
	 */
	HuanXinURIServiceModel huanXinURIServiceModel;
	HuanXinURIServiceEntity huanXinURIServiceEntity;
	HuanXinURIServiceUserEntity huanXinURIServiceUserEntity;
	//更改的变量
	private boolean tag = true;
	

	@Override
	public void setupView() {
		initView();   //初始化主界面视图变量
		// Must follow initView, because viewPage is only looked up there.
		viewPage.setOnPageChangeListener(new MyPagerChangeListener());	//该方法的作用是给ViewPage设置事件监听
		// Any exception from the network check or from starting registration is printed and
		// ignored, so the screen still opens without registering.
		try {
			if (ActivityUtil.isNetworkAvailable(context)) {
				//注册 环信
				new RegistHuanXin(this.getApplicationContext(), StringUtil.HUANXIN_IDHEAD+ActivityUtil.getPhoneInfo(this.getApplicationContext(), 1)).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// class:RegistHuanXin
	// effect:注册环信
	//注册成功返回-->"statusCode":"200",
	//注册失败返回-->"statusCode":"400"
	class RegistHuanXin extends HandlerHelp  {
		
		SharedPreferences sharedPreferences; 
		String huanxinId;
		
		public RegistHuanXin(Context context, String huanxinId) {
			super(context);
			this.huanxinId = huanxinId;
			// A new model is made for each registration handler.
			huanXinURIServiceModel = new HuanXinURIServiceModel(context);
		}

		@Override
		public void updateUI() {

			if (huanXinURIServiceEntity != null) {
				// "200" saves the result, "400" only logs that the user already exists, and any
				// other code is ignored.
				if (huanXinURIServiceEntity.getStatusCode().equals("200")) {
					
					if (huanXinURIServiceEntity.getEntities() != null) {
						//获取返回数据实体
						List<HuanXinURIServiceUserEntity> entities = huanXinURIServiceEntity.getEntities();
						// Only the first returned entity is used.
						huanXinURIServiceUserEntity = entities.get(0);
						
						/**
						 * 存储值
						 */
						huanxinId = huanXinURIServiceUserEntity.getUsername();
						
					    // Private preferences file "huanxinID" receives the ID, the fixed
					    // StringUtil.HUANXIN_PWD and flag=false; commit writes them synchronously.
					    sharedPreferences = getSharedPreferences("huanxinID", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
						editor.putString("huanxinId", huanxinId);
						editor.putString("huanxinPwd", StringUtil.HUANXIN_PWD);
						editor.putBoolean("flag", false);
						editor.commit();//提交修改
						LOG.i("HuanXinURIServiceEntity", "huanXinURIServiceEntity===" + huanXinURIServiceEntity.toString());
					}
					
				} else if (huanXinURIServiceEntity.getStatusCode().equals("400")) {
					LOG.i("HuanXinURIServiceEntity", "注册失败，用户已存在");
				}  
				 
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Only fills the outer entity field; all UI work is left to updateUI.
			huanXinURIServiceEntity = huanXinURIServiceModel.RequestHuanXinURIService(huanxinId);
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	// class:MyPagerChangeListener
	// effect: 事件监听 
	public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * 用于从一个页面翻页到另一个页面时的回调
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		/**
		 * 用于在页面多处多次回调
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// 找到RadioGroup下面第position个radiobutton，设为选中状态
			RadioButton ra = (RadioButton) dotLayout.getChildAt(position);
			// ViewPager calls this many times while scrolling, and position is the leftmost
			// visible page. When dragging from page 0 toward page 1, dot 0 stays checked until
			// page 1 fully settles, and then dot 1 is checked.
			ra.setChecked(true);
			
		}
		/**
		 * 页面切换后回调
		 */
		@Override
		public void onPageSelected(int position) {			
		}
	}

	private void initView() {
		// The group needs one RadioButton per fragment, in page order, because onPageScrolled
		// looks dots up by child index.
		dotLayout = (RadioGroup) findViewById(R.id.advertise_point_group);
		viewPage = (ViewPager) findViewById(R.id.viewpager);
		mFragment1 = new Fragment1();
		mFragment2 = new Fragment2();
		mFragment4 = new Fragment4();
		// 将三个Fragment分别add到Fragment的List中
		mListFragment.add(mFragment1);
		mListFragment.add(mFragment2);
		mListFragment.add(mFragment4);
		// 使用了Fragment的嵌套 因此这里用getSupportFragmentManager()
		mPgAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
				mListFragment);
		// 为ViewPage设置adapter
		viewPage.setAdapter(mPgAdapter);
	}
	@Override
	public void setContent() {
		setContentView(R.layout.activity_wego);
	}

	@Override
	public void setModel() {
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}
	/**
	 * 界面不可见时关闭当前界面
	 */
	protected void onStop() {
		super.onStop();
		// Finishing on every stop means that leaving this screen, for example by opening another
		// activity, destroys it, so coming back builds it and registers again.
		finish();
		ActivityUtil.finishEnd(this);
	}
}

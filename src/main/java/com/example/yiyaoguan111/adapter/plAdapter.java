/*
 * Builds one review row per order item: product name, quantity, price, picture, four rating bars
 * and a text box whose hint is picked at random. Each row's input lives in the shared map, keyed
 * by adapter position plus "scoreN" or "edit". The rating and text listeners write to it, and
 * getView reads it back whenever a row is rebuilt. The commit button collects that row's scores
 * (default "5"), its text (or the hint), and the product and order ids, then runs
 * AddPinglunHandler. Its doTask must fill the response entity before updateUI reads the status
 * code: "1" resets the map, removes the item and finishes the activity once none remain, while "0"
 * shows a toast.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.yiyaoguan111.BaseApplication;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddPingLunURIServiceEntity;
import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceListEntity;
import com.example.yiyaoguan111.model.AddPingLunURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class plAdapter extends BaseAdapter {
	protected ImageLoader mImageLoader;
	protected Context context;
	protected int layoutId;
	protected DisplayImageOptions options;// 展示
	private AddPingLunURIServiceModel addPingLunURIServiceModel;
	/**
	 * Ten hint strings; getView chooses one at random for each row.
	 */
	private String[] pinglunku=new String[]{StringUtil.PUNGLUN0,StringUtil.PUNGLUN1,StringUtil.PUNGLUN2,StringUtil.PUNGLUN3,
								StringUtil.PUNGLUN4,StringUtil.PUNGLUN5,StringUtil.PUNGLUN6,StringUtil.PUNGLUN7,StringUtil.PUNGLUN8,
								StringUtil.PUNGLUN9};
	private String pl;
	private Activity mActivity;
	/**
	 * Raw map of string values: "2score0" holds row 2's first rating as a digit string and "2edit"
	 * holds its typed text.
	 */
	Map map=new HashMap();
	/**
	 * Read once when the adapter is created, defaulting to "" when no token is cached, and sent
	 * with every review request.
	 */
	private String sessionId=CacheUtils.getString(BaseApplication.getInstance(), StringUtil.TOKEN, "");
	List<OrderPingLunPageURIServiceListEntity> objList = new ArrayList<OrderPingLunPageURIServiceListEntity>();

	public List<OrderPingLunPageURIServiceListEntity> getList() {
		return objList;
	}

	/**
	 * Replaces only the list reference; map entries keyed by position are left as they are.
	 */
	public void setList(List<OrderPingLunPageURIServiceListEntity> list) {
		this.objList = list;
	}

	/**
	 * The list starts empty here, so the seeding loop puts nothing in map and getView falls back
	 * to a rating of 5 for each bar.
	 */
	public plAdapter(Context context, Activity mActivity) {
		this.context = context;
		this.mActivity = mActivity;
        setImageLoader();
        for(int i=0;i<objList.size();i++){
        	for(int j=0;j<4;j++){
            	map.put(""+i+"score"+j, "5");
        	LOG.i("MAPJJDKSJDLKSJLKJDJ", ""+map.get("0score0"));
        	 }}}
	/**
	 * Seeds four "5" ratings per position, e.g. a three-item list gets the 12 keys "0score0"
	 * through "2score3".
	 */
	public plAdapter(Context context, List<OrderPingLunPageURIServiceListEntity> newsList, Activity mActivity) {
		this.context = context;
		this.objList = newsList;
		this.mActivity = mActivity;
        setImageLoader();
        for(int i=0;i<objList.size();i++){
        	for(int j=0;j<4;j++){
            	map.put(""+i+"score"+j, "5");
        	}}
	}
	@Override
	public int getCount() {
		return objList.size();
	}

	@Override
	public Object getItem(int position) {


		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call rather than reusing convertView, then restores all
		// input state from map.
		View v = LayoutInflater.from(context).inflate(
				R.layout.pinglun_item, null);
		ImageView pinglun_picture = (ImageView) v.findViewById(R.id.pinglun_picture);
		TextView pinglun_yao_name = (TextView) v.findViewById(R.id.pinglun_yao_name);
		TextView pinglun_sum = (TextView) v.findViewById(R.id.pinglun_sum);
		TextView pinglun_price = (TextView) v.findViewById(R.id.pinglun_price);
		RatingBar miaoshuxiangfu_star = (RatingBar) v.findViewById(R.id.miaoshuxiangfu_star);
		RatingBar taidu_star = (RatingBar) v.findViewById(R.id.taidu_star);
		RatingBar sudu_star = (RatingBar) v.findViewById(R.id.sudu_star);
		RatingBar peisongtaidu_star = (RatingBar) v.findViewById(R.id.peisongtaidu_star);
		EditText pinglun_et = (EditText) v.findViewById(R.id.pinglun_et);
		Button commit_btn = (Button) v.findViewById(R.id.commit_btn);
		LinearLayout shangpin_info = (LinearLayout) v.findViewById(R.id.shangpin_info);
		OrderPingLunPageURIServiceListEntity item = objList.get(position);
		// Math.random()*10 lies in [0,10), so the cast gives an index from 0 to 9; this hint is
		// also sent as the review text if the box is left empty.
		pl=pinglunku[(int) (Math.random()*10)];
		pinglun_et.setHint(pl);
		if (item.getName() != null) {
			pinglun_yao_name.setText(item.getName());
			LOG.i("药名**********", item.getName());
			}else {
			pinglun_yao_name.setText("");
			}
		if (item.getQuantity() != null) {
			pinglun_sum.setText(item.getQuantity());
			LOG.i("数量**********", item.getQuantity());
			}else {
			pinglun_sum.setText("");
			}
		if (item.getPrice()!= null) {
			pinglun_price.setText("￥" +""+item.getPrice());
			LOG.i("价格**********", item.getPrice());
			}else {
			pinglun_price.setText("");
			}
		if (item.getImage() != null && !item.getImage().equals("")) {
			mImageLoader.displayImage("http://images.shop.example"+item.getImage(), pinglun_picture, options);
		} else {
			mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren, pinglun_picture);
		}
	// Stored digit strings become star counts, e.g. "3" gives three stars; a missing key gives 5.
	if (map.get(position+"score"+0) != null) 
		{
			int aa=Integer.parseInt((String) map.get(position+"score"+0));
			miaoshuxiangfu_star.setRating(aa);} 
	else {
			miaoshuxiangfu_star.setRating(5);}
	if (map.get(position+"score"+1) != null) {
		int aa=Integer.parseInt((String) map.get(position+"score"+1));
		taidu_star.setRating(aa);} 
	else {
		taidu_star.setRating(5);}
	if (map.get(position+"score"+2) != null) {
		int aa=Integer.parseInt((String) map.get(position+"score"+2));
		sudu_star.setRating(aa);} 
	else {
		sudu_star.setRating(5);}
	if (map.get(position+"score"+3) != null) {
		int aa=Integer.parseInt((String) map.get(position+"score"+3));
		peisongtaidu_star.setRating(aa);} 
	else {
		peisongtaidu_star.setRating(5);}
	// Restores text typed earlier for this position, which the watcher below saved before the row
	// was rebuilt.
	if (map.get(position+"edit") != null) {
		pinglun_et.setText(""+map.get(position+"edit"));} 
	else {
		pinglun_et.setText("");}
		pinglun_et.addTextChangedListener(new edittext(position));
		// The index strings "0" to "3" match the key suffixes read above, so each bar writes back
		// to the key it was restored from.
		OnRatingBarChangeListenerImp scorelistener=new OnRatingBarChangeListenerImp(position,"0");
		OnRatingBarChangeListenerImp scorelistener1=new OnRatingBarChangeListenerImp(position,"1");
		OnRatingBarChangeListenerImp scorelistener2=new OnRatingBarChangeListenerImp(position,"2");
		OnRatingBarChangeListenerImp scorelistener3=new OnRatingBarChangeListenerImp(position,"3");
		miaoshuxiangfu_star.setOnRatingBarChangeListener(scorelistener);
		taidu_star.setOnRatingBarChangeListener(scorelistener1);
		sudu_star.setOnRatingBarChangeListener(scorelistener2);
		peisongtaidu_star.setOnRatingBarChangeListener(scorelistener3);
		shangpin_info.setOnClickListener(new ClickOnItemClickListener(position));
		// Receives the EditText itself so the text is read at click time, not when the row is
		// built.
		commit_btn.setOnClickListener(new ClickOnItemClickListener(v ,item, position,pinglun_et));
		pinglun_et.setOnTouchListener(new Ontouchlintener(position));
		return v;
	}

	/**
	 * Decodes with RGB_565, shows the same placeholder while loading and on failure, and caches in
	 * memory and on disk.
	 */
	protected void setImageLoader() {
		mImageLoader = BaseApplication.initImageLoader(context);
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.showStubImage(R.drawable.jiazaidituchang)
				.showImageOnFail(R.drawable.jiazaidituchang)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}
	/**
	 * Saves a rating bar's value into map under position + "score" + index.
	 */
	class OnRatingBarChangeListenerImp implements RatingBar.OnRatingBarChangeListener{

		private int position;
		private String scoreIndex;
		public OnRatingBarChangeListenerImp(int position,String scoreIndex) {
			this.position=position;
			this.scoreIndex=scoreIndex;
		}
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			// Uses the integer progress, not the float rating. Progress 0 to 5 is stored as that
			// digit, e.g. setting the third bar of row 1 to three stars stores "3" under
			// "1score2"; any other value is stored as "5".
			int rate=ratingBar.getProgress();
			String result="5";
			switch (rate) {
			case 0:
				result="0";
				map.put(position+"score"+scoreIndex,result);
				LOG.i("result0******", result);
				break;
			case 1:
				result="1";
				map.put(position+"score"+scoreIndex,result);
				LOG.i("result1******", result);
				break;
			case 2:
				result="2";
				LOG.i("result2******", result);
				map.put(position+"score"+scoreIndex,result);
				break;
			case 3:
				result="3";
				LOG.i("result3******", result);
				map.put(position+"score"+scoreIndex,result);
				break;
			case 4:
				result="4";
				LOG.i("result4******", result);
				map.put(position+"score"+scoreIndex,result);
				break;
			case 5:
				result="5";
				LOG.i("result5******", result);
				map.put(position+"score"+scoreIndex,result);
				break;
			default:
				map.put(position+"score"+scoreIndex,result);
				break;
			}
		}
		
	}
	/**
	 * While a finger is on the review box, asks the view two levels up not to intercept touches so
	 * the box receives the gesture; ACTION_UP gives control back.
	 */
	class Ontouchlintener implements View.OnTouchListener{

		private int position;

		public Ontouchlintener(int position) {
			this.position=position;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.pinglun_et:
				v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				break;
			}
			// Returning false lets the EditText still handle the touch itself.
			return false;
		}
		
	}
   /**
    * Saves the box's full text under position + "edit" after every change.
    */
   class edittext implements TextWatcher{

	private int position;

	public edittext(int position) {
		this.position=position;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		map.put(position+"edit",s.toString());
		
	}
	   
   }
	/**
	 * The position-only constructor serves the product area; the four-argument one serves the
	 * commit button and supplies the item and text box that onClick reads.
	 */
	class ClickOnItemClickListener implements View.OnClickListener {
		private int position;
		private View test;
		private OrderPingLunPageURIServiceListEntity item;
		private EditText pinglun_et;
		public ClickOnItemClickListener(int position) {
			this.position = position;
		}

		/**
		 * Each score starts at "5" and is overwritten from map on every commit click.
		 */
		private String score="5";
		private String score1="5";
		private String score2="5";
		private String score3="5";
		private String content;
		private String productid;
		private String orderid;
		public ClickOnItemClickListener(View test ,
				OrderPingLunPageURIServiceListEntity item, int position, EditText pinglun_et) {
			this.test=test;
			this.item=item;
			this.pinglun_et=pinglun_et;
			this.position = position;
			LOG.i("test********", test.toString());
			LOG.i("item********", item.toString());
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shangpin_info:
				// Opens the product detail screen with the name and product id of the item at this
				// position.
				ShangPin_InfoActivity.upActivity(mActivity,
						objList.get(position).getName(), objList.get(position)
								.getProduct_id());
				break;
			case R.id.commit_btn:
				// Drops repeated taps, so a quick second tap does not send a duplicate review.
				if (ActivityUtil.isFastClick()) {
					return; // 防止快速点击机制
				}
				// A null or empty stored value falls back to "5"; the same rule applies to the
				// other three scores.
				if(map.get(position+"score"+0)!=null&&!map.get(position+"score"+0).equals("")){
				score=(String) map.get(position+"score"+0);
				LOG.i("评价分数score******", score);
				}else{
					score="5";
					LOG.i("评价分数score******", score);	
				}
				if(map.get(position+"score"+1)!=null&&!map.get(position+"score"+1).equals("")){
					score1=(String) map.get(position+"score"+1);
					LOG.i("评价分数score1******", score1);
					}else{
						score1="5";	
						LOG.i("评价分数score1******", score1);
					}
				if(map.get(position+"score"+2)!=null&&!map.get(position+"score"+2).equals("")){
					score2=(String) map.get(position+"score"+2);
					LOG.i("评价分数score2******", score2);
					}else{
						score2="5";	
						LOG.i("评价分数score2******", score2);
					}
				if(map.get(position+"score"+3)!=null&&!map.get(position+"score"+3).equals("")){
					score3=(String) map.get(position+"score"+3);
					LOG.i("评价分数score3******", score3);
					}else{
						score3="5";	
						LOG.i("评价分数score3******", score3);
					}
				// An empty box sends the hint shown in it as the review text.
				if(pinglun_et.getText().toString().equals("")){
					content=pinglun_et.getHint().toString();
				}else{
				content=pinglun_et.getText().toString();}
				LOG.i("评价分数content******", content);
					// Null ids are sent as empty strings.
					if(item.getProduct_id()!=null){
						productid=item.getProduct_id();
						LOG.i("评价分数productid******", productid);
					}else{
						productid="";}
					if(item.getOrder_id()!=null){
						orderid=item.getOrder_id();
						LOG.i("评价分数orderid******", orderid);
					}else{
						orderid="";}
					// Hands a copy of the collected values to a new handler, so later edits to the
					// row do not change this request.
					new AddPinglunHandler(position,context,score,score1,score2,score3,content,productid,orderid).execute();
					break;
			}
		}

		class AddPinglunHandler extends HandlerHelp {
			private String score;
			private String score1;
			private String score2;
			private String score3;
			private String content;
			private String productid;
			private String orderid;
			private int position;
			
			/**
			 * Also replaces the adapter's shared model with a new one bound to the given context,
			 * which doTask then uses.
			 */
			public AddPinglunHandler(int position,Context context,String score,String score1,String score2,String score3,String content,String productid,String orderid) {
				super(context);
				this.score=score;
				this.score1=score1;
				this.score2=score2;
				this.score3=score3;
				this.content=content;
				this.productid=productid;
				this.orderid=orderid;	
				this.position = position;
				addPingLunURIServiceModel = new AddPingLunURIServiceModel(context);
			}

			/**
			 * Stays null until doTask stores the server response; updateUI reads it.
			 */
			AddPingLunURIServiceEntity addPingLunURIServiceEntity;

			@Override
			public void updateUI() {
				LOG.i("提交评论请求数据*************", score+"*"+score1+"*"+score2+"*"+score3+"*"+content+"*"+productid+"*"+orderid);
				// On status "1", every position is reset to score "5" and empty text before the
				// item is removed. The remaining rows therefore redraw with defaults instead of
				// values stored under their old positions.
				if (addPingLunURIServiceEntity.getStatusCode().equals("1")) {
					for(int i=0;i<objList.size();i++){
						map.put(""+i+"score"+0, "5");
						map.put(""+i+"score"+1, "5");
						map.put(""+i+"score"+2, "5");
						map.put(""+i+"score"+3, "5");
						map.put(""+i+"edit","");
						}
					objList.remove(item);
					notifyDataSetChanged();
					// Once the last item has been reviewed, the screen is finished and
					// ActivityUtil.finishEnd is called on it.
					if(objList.size()==0){
						LOG.i("提交评论请求数据成功*************", score+"*"+score1+"*"+score2+"*"+score3+"*"+content+"*"+productid+"*"+orderid);
						mActivity.finish();
						ActivityUtil.finishEnd(mActivity);
					}
				} else if(addPingLunURIServiceEntity.getStatusCode().equals("0")) {
					LOG.i("提交评论请求数据失败*************",score+"*"+score1+"*"+score2+"*"+score3+"*"+content+"*"+productid+"*"+orderid);
					ActivityUtil.showToast(mActivity, "评论提交失败");
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {
				// Sends the four scores, the text, the session token and both ids, and keeps the
				// returned entity for updateUI.
				addPingLunURIServiceEntity = addPingLunURIServiceModel.RequestAddPingLunURIServiceInfo(score,score1,score2,score3,content, sessionId, productid, orderid);
				LOG.i("提交评论请求doTask*************", addPingLunURIServiceEntity.getStatusCode()+"*"+addPingLunURIServiceEntity.toString());
			}

			/**
			 * Nothing is done when the request runs without a network.
			 */
			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
			}
		}

	}
}

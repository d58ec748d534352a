/*
 * Fetches the items of the order named by the "order_id" extra and shows each in a list row with
 * four star ratings, a text box and a submit button, so each item's review is sent on its own.
 * setupView reads the session token, binds the title views and starts PingLunHandler; its doTask
 * fetches the items and its updateUI hands them to the adapter. The adapter keeps a map of scores
 * and text for each item, which the rating listeners write into and the submit listener reads. A
 * successful submit drops that row, and once no rows remain the screen returns to
 * DaipinglunActivity, as the back arrow and back key do.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.YasiteAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddPingLunURIServiceEntity;
import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceEntity;
import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceListEntity;
import com.example.yiyaoguan111.model.AddPingLunURIServiceModel;
import com.example.yiyaoguan111.model.OrderPingLunPageURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.MapTextWatcher;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待评论订单评论
 */
public class PinglunActivity extends BaseNewActivity implements
		View.OnClickListener {
	private ImageButton title_right_ib, title_left_ib;
	private TextView title_center_tv;
	private Button title_right_tijiao_btn;
	private ListView pinglun_listview;
	private PingLunAdapter adapter;
	/**
	 * Both come from the launching intent's extras, or are "" when it has none; From is passed
	 * back as "from" on every return to DaipinglunActivity.
	 */
	private String order_id;
	private String From;
	private OrderPingLunPageURIServiceModel orderPingLunPageURIServiceModel;
	private AddPingLunURIServiceModel addPingLunURIServiceModel;
	/**
	 * Token sent with every review submission; "" when the cache holds none.
	 */
	private String sessionId = "";
	
	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(context,
				StringUtil.TOKEN, "");
		
		initView();
		onClickModle();
	}
	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
	}

	private void initView() {
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
		title_center_tv = getTextView(R.id.title_center_tv);
		pinglun_listview = (ListView) findViewById(R.id.pinglun_listview);
		if (getIntent().getExtras() != null) {
			order_id = getIntent().getExtras().getString("order_id");

			From = getIntent().getExtras().getString("from");
			LOG.i("order_id*******", order_id);
		} else {
			order_id = "";

			From = "";

			LOG.i("order_id*******", order_id);
		}
		title_right_ib.setVisibility(View.GONE);
		title_left_ib.setVisibility(View.VISIBLE);
		title_center_tv.setText("评论");
		title_right_tijiao_btn.setVisibility(View.GONE);
		// setDividerHeight takes pixels, so rows are 30 px apart.
		pinglun_listview.setDividerHeight(30);
		// The fetch starts from setupView, and its updateUI writes into adapter, which setModel
		// creates, so the adapter must exist by the time the reply is handled.
		new PingLunHandler(context).execute();
	}
	@Override
	public void setContent() {
		setContentView(R.layout.pinglun);
	}

	@Override
	public void setModel() {
		adapter = new PingLunAdapter(context);
		LOG.i("入adapter==============", "----");
		pinglun_listview.setAdapter(adapter);
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_left_ib:

			// Same return path as the back key in onKeyDown: open DaipinglunActivity with From,
			// then close this screen.
			Intent intent2 = new Intent(this, DaipinglunActivity.class);
			intent2.putExtra("from", From);
			startActivity(intent2);
			this.finish();
			ActivityUtil.finishEnd(this);
			break;
		}
	}

	/**
	 * doTask fetches the item list for order_id, and updateUI shows it. A missing or empty list
	 * leaves the adapter as it was, at first empty, and doTaskAsNoNetWork does nothing. The
	 * constructor also creates the activity's fetch model.
	 */
	class PingLunHandler extends HandlerHelp {
		OrderPingLunPageURIServiceEntity orderPingLunPageURIServiceEntity;

		public PingLunHandler(Context context) {

			super(context);

			orderPingLunPageURIServiceModel = new OrderPingLunPageURIServiceModel(
					context);
		}

		@Override
		public void updateUI() {

			if (orderPingLunPageURIServiceEntity != null
					&& orderPingLunPageURIServiceEntity.getList() != null
					&& orderPingLunPageURIServiceEntity.getList().size() > 0) {

				// setList keeps this list object itself, so the rows removed after a submit come
				// out of this same list.
				adapter.setList(orderPingLunPageURIServiceEntity.getList());

				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {

			orderPingLunPageURIServiceEntity = orderPingLunPageURIServiceModel
					.RequestOrderPingLunPageURIServiceInfo(order_id);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	public class PingLunAdapter extends YasiteAdapter {

		/**
		 * Starts empty so getCount is 0 until the fetch's list is set.
		 */
		List<OrderPingLunPageURIServiceListEntity> objList = new ArrayList<OrderPingLunPageURIServiceListEntity>();
		/** Each row's scores and text, by its item. */
		Map rowMaps = new HashMap();

		public PingLunAdapter(Context context) {
			super(context);
			setImageLoader();
		}

		public PingLunAdapter(Context context,
				List<OrderPingLunPageURIServiceListEntity> newsList) {
			super(context);
			setImageLoader();
		}

		public List<OrderPingLunPageURIServiceListEntity> getList() {

			return objList;
		}

		public void setList(List<OrderPingLunPageURIServiceListEntity> list) {

			this.objList = list;
		}

		@Override
		public int getCount() {

			return objList.size();
		}

		@Override
		public OrderPingLunPageURIServiceListEntity getItem(int positon) {

			return objList.get(positon);
		}

		@Override
		public long getItemId(int positon) {

			return positon;
		}

		/**
		 * Besides the row's views, it holds the watcher now attached to the text box, so binding
		 * another item can detach it first.
		 */
		class ViewHolderTest extends ViewHolder {
			private ImageView pinglun_picture;
			private TextView pinglun_yao_name, pinglun_sum, pinglun_price;
			private RatingBar miaoshuxiangfu_star, taidu_star, sudu_star,
					peisongtaidu_star;
			private EditText pinglun_et;
			private Button commit_btn;
			private LinearLayout shangpin_info;
			private TextWatcher watcher;

		}

		@Override
		protected void setupChildViews(View convertView, ViewHolder mViewHolder) {

			ViewHolderTest test = (ViewHolderTest) mViewHolder;
			
			
			test.pinglun_picture = (ImageView) convertView
					.findViewById(R.id.pinglun_picture);
			test.pinglun_yao_name = (TextView) convertView
					.findViewById(R.id.pinglun_yao_name);
			test.pinglun_sum = (TextView) convertView
					.findViewById(R.id.pinglun_sum);
			test.pinglun_price = (TextView) convertView
					.findViewById(R.id.pinglun_price);

			test.miaoshuxiangfu_star = (RatingBar) convertView
					.findViewById(R.id.miaoshuxiangfu_star);
			test.taidu_star = (RatingBar) convertView
					.findViewById(R.id.taidu_star);
			test.sudu_star = (RatingBar) convertView
					.findViewById(R.id.sudu_star);
			test.peisongtaidu_star = (RatingBar) convertView
					.findViewById(R.id.peisongtaidu_star);

			test.pinglun_et = (EditText) convertView
					.findViewById(R.id.pinglun_et);
			test.commit_btn = (Button) convertView.findViewById(R.id.commit_btn);

			test.shangpin_info = (LinearLayout) convertView
					.findViewById(R.id.shangpin_info);
		}

		@Override
		protected void setChildViewData(ViewHolder mViewHolder, int position,
				Object obj) {

			// Objects of any other type leave the row's views untouched.
			if (obj instanceof OrderPingLunPageURIServiceListEntity) {

				OrderPingLunPageURIServiceListEntity item = (OrderPingLunPageURIServiceListEntity) obj;
				ViewHolderTest test = (ViewHolderTest) mViewHolder;

				// Null fields are shown as empty text so a reused row does not keep the previous
				// item's values.
				if (item.getName() != null) {
					test.pinglun_yao_name.setText(item.getName());
					LOG.i("药名**********", item.getName());
				} else {
					test.pinglun_yao_name.setText("");
				}

				if (item.getQuantity() != null) {
					test.pinglun_sum.setText(item.getQuantity());
					LOG.i("数量**********", item.getQuantity());
				} else {
					test.pinglun_sum.setText("");
				}
				if (item.getPrice() != null) {
					test.pinglun_price.setText("￥" + item.getPrice());
					LOG.i("价格**********", item.getPrice());
				} else {
					test.pinglun_price.setText("");
				}

				if (item.getImage() != null && !item.getImage().equals("")) {

					// 异步图片下载
					mImageLoader.displayImage("http://img.shop.example"
							+ item.getImage(), test.pinglun_picture, options);

				} else {

					mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
							test.pinglun_picture);
				}

				// Each row keeps its own map, five stars at first, so a view that another row
				// showed before shows and sends this row's scores and text.
				Map map = (Map) rowMaps.get(item);
				if (map == null) {
					map = new HashMap();
					map.put("score", "5");
					map.put("score1", "5");
					map.put("score2", "5");
					map.put("score3", "5");
					rowMaps.put(item, map);
				}

				// Listeners are bound to this item's map before setRating, so the change callbacks
				// that setRating fires write into this map and not into the map of the item the
				// view showed before.
				OnRatingBarChangeListenerImp scorelistener = new OnRatingBarChangeListenerImp(
						"score", map);
				test.miaoshuxiangfu_star
						.setOnRatingBarChangeListener(scorelistener);

				OnRatingBarChangeListenerImp score1listener = new OnRatingBarChangeListenerImp(
						"score1", map);
				test.taidu_star.setOnRatingBarChangeListener(score1listener);

				OnRatingBarChangeListenerImp score2listener = new OnRatingBarChangeListenerImp(
						"score2", map);
				test.sudu_star.setOnRatingBarChangeListener(score2listener);

				OnRatingBarChangeListenerImp score3listener = new OnRatingBarChangeListenerImp(
						"score3", map);
				test.peisongtaidu_star
						.setOnRatingBarChangeListener(score3listener);
				// Stored scores are whole-number strings from "0" to "5", so parseInt gives the
				// star count to show.
				test.miaoshuxiangfu_star.setRating(Integer.parseInt((String) map.get("score")));
				test.taidu_star.setRating(Integer.parseInt((String) map.get("score1")));
				test.sudu_star.setRating(Integer.parseInt((String) map.get("score2")));
				test.peisongtaidu_star.setRating(Integer.parseInt((String) map.get("score3")));
				// The old watcher is taken off before setText, so loading this item's text does
				// not reach the previous item's watcher; the new one is added only after the text
				// is set.
				test.pinglun_et.removeTextChangedListener(test.watcher);
				test.pinglun_et.setText(map.get("content") == null ? "" : (String) map.get("content"));
				test.watcher = new MapTextWatcher(map, "content");
				test.pinglun_et.addTextChangedListener(test.watcher);

				// This instance has only a position and serves the product-info click; the commit
				// button's instance also carries the holder, item and map it reads on submit.
				test.shangpin_info.setOnClickListener(new ClickOnItemClickListener(position));
				test.commit_btn.setOnClickListener(new ClickOnItemClickListener(
						test, item, map,position));
				
				test.pinglun_et.setOnTouchListener(new Ontouchlintener(position));

			}

		}

		@Override
		protected ViewHolder setHolder() {

			return new ViewHolderTest();
		}

		@Override
		protected void setLayoutResource(int position) {

			layoutId = R.layout.pinglun_item;
		}

		/**
		 * Stores a rating as a string in the shared map under its own key.
		 */
		class OnRatingBarChangeListenerImp implements
				RatingBar.OnRatingBarChangeListener {

			Map map;
			String score;

			public OnRatingBarChangeListenerImp(String score, Map map) {

				this.score = score;
				this.map = map;
			}

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {

				// Reads getProgress, not rating: progress 3 stores "3", and any progress outside 0
				// to 5 stores the default "5".
				int i = ratingBar.getProgress();
				String result = "5";

				switch (i) {

				case 0:
					result = "0";
					LOG.i("result1******", result);
					map.put(score, result);
					break;

				case 1:
					result = "1";
					LOG.i("result1******", result);
					map.put(score, result);
					break;

				case 2:
					result = "2";
					LOG.i("result2******", result);
					map.put(score, result);
					break;

				case 3:
					result = "3";
					LOG.i("result3******", result);
					map.put(score, result);
					break;

				case 4:
					result = "4";
					LOG.i("result4******", result);
					map.put(score, result);
					break;

				case 5:
					result = "5";
					LOG.i("result5******", result);
					map.put(score, result);
					break;

				default:
					map.put(score, result);
					break;
				}
			}
		}
		/**
		 * Only touches on the review text box are handled; position is stored but the handler does
		 * not read it.
		 */
		class Ontouchlintener implements View.OnTouchListener {
			private int position;

			public Ontouchlintener(int position) {

				this.position = position;

			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (v.getId()) {

				case R.id.pinglun_et:
					// keep the list from taking the touch while the text box is used
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// On lift the list may take touches again, so scrolling works once the
						// finger is up.
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;

					}

					break;

				default:

					break;
				}

				// Returning false lets the text box still handle the touch itself.
				return false;
			}

		}
		/**
		 * Handles both row clicks, chosen by the clicked view's id. The sending flag belongs to
		 * this listener object, and the submit handler clears it through owner.
		 */
		class ClickOnItemClickListener implements View.OnClickListener {

			private ViewHolderTest test;
			private OrderPingLunPageURIServiceListEntity item;
			private String score, score1, score2, score3, content, productid,
					orderid;
			private Map map;
			private int position;
			private boolean sending;
			public ClickOnItemClickListener(int position) {
				
				this.position = position;

			}
			public ClickOnItemClickListener(ViewHolderTest test,
					OrderPingLunPageURIServiceListEntity item, Map map,int position) {

				this.test = test;
				this.item = item;
				this.map = map;
				this.position = position;
				LOG.i("test********", test.toString());
				LOG.i("item********", item.toString());
				LOG.i("map********", map.toString());

			}

			@Override
			public void onClick(View v) {

				switch (v.getId()) {

				case R.id.shangpin_info:
					Intent intent = new Intent(PinglunActivity.this,
							ShangPin_InfoActivity.class);
					// position is fixed when the row is bound and reads objList at that index.
					intent.putExtra("id",
							objList.get(position).getProduct_id());

					intent.putExtra("name", objList.get(position).getName());

					startActivity(intent);

					break;

				case R.id.commit_btn:

					if (sending) {
						break;
					}
					sending = true;

					score = (String) map.get("score");
					LOG.i("评价分数score******", score);
					score1 = (String) map.get("score1");
					LOG.i("评价分数score1******", score1);
					score2 = (String) map.get("score2");
					LOG.i("评价分数score2******", score2);
					score3 = (String) map.get("score3");
					LOG.i("评价分数score3******", score3);
					// Text is taken from the row's box at tap time, while the four scores come
					// from the map.
					content = test.pinglun_et.getText().toString();
					LOG.i("评价分数content******", content);
					// Null ids are sent as "".
					if (item.getProduct_id() != null) {

						productid = item.getProduct_id();
						LOG.i("评价分数productid******", productid);
					} else {
						productid = "";
					}
					if (item.getOrder_id() != null) {

						orderid = item.getOrder_id();
						LOG.i("评价分数orderid******", orderid);
					} else {
						orderid = "";
					}

					// Each tap starts a new request; a tap made while that request is still
					// pending is ignored.
					AddPinglunHandler addPinglunHandler = new AddPinglunHandler(position,context, score, score1, score2, score3,
							content, productid, orderid);
					// owner lets the reply clear sending and remove this listener's item.
					addPinglunHandler.owner = this;
					addPinglunHandler.execute();

					break;
				}
			}
		}
		/**
		 * Holds the values copied at tap time; doTask sends them with sessionId, and updateUI acts
		 * on the reply's status code.
		 */
		class AddPinglunHandler extends HandlerHelp {
			private String score, score1, score2, score3, content, productid,
					orderid;
			private int position;
			ClickOnItemClickListener owner;
			AddPingLunURIServiceEntity addPingLunURIServiceEntity;

			public AddPinglunHandler(int position,Context context, String score, String score1,
					String score2, String score3, String content,
					String productid, String orderid) {

				super(context);

				this.score = score;
				this.score1 = score1;
				this.score2 = score2;
				this.score3 = score3;
				this.content = content;
				this.productid = productid;
				this.orderid = orderid;
				this.position = position;
				// Each submit creates a new model and stores it in the activity's field, which
				// doTask then uses.
				addPingLunURIServiceModel = new AddPingLunURIServiceModel(
						context);

			}

			@Override
			public void updateUI() {

				// Cleared first, whatever the status, so the same button can send again after a
				// failure.
				owner.sending = false;

				LOG.i("提交评论请求数据*************", score + "*" + score1 + "*"
						+ score2 + "*" + score3 + "*" + content + "*"
						+ productid + "*" + orderid);

				// A status of "1" removes the submitted row's item, which stays right when an
				// earlier row was removed while this request ran.
				if (addPingLunURIServiceEntity.getStatusCode().equals("1")) {

					adapter.getList().remove(owner.item);
					adapter.notifyDataSetChanged();

					// With the last row gone, the screen returns to DaipinglunActivity the same
					// way as the back key.
					if (adapter.getCount() == 0) {

						LOG.i("提交评论请求数据成功*************", score + "*" + score1
								+ "*" + score2 + "*" + score3 + "*" + content
								+ "*" + productid + "*"
								+ orderid);
						Intent intent3 = new Intent(PinglunActivity.this,
								DaipinglunActivity.class);
						intent3.putExtra("from", From);
						startActivity(intent3);
						PinglunActivity.this.finish();
						ActivityUtil.finishEnd(PinglunActivity.this);
					}

				} else if (addPingLunURIServiceEntity.getStatusCode().equals(
						"0")) {

					// Status "0" shows a failure toast; any other status besides "1" changes
					// nothing after sending is cleared.
					LOG.i("提交评论请求数据失败*************", score + "*" + score1 + "*"
							+ score2 + "*" + score3 + "*" + content + "*"
							+ productid + "*" + orderid);

					ActivityUtil.showToast(PinglunActivity.this, "评论提交失败");
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {

				LOG.i("评论", "");
				addPingLunURIServiceEntity = addPingLunURIServiceModel
						.RequestAddPingLunURIServiceInfo(score, score1, score2,
								score3, content, sessionId, productid, orderid);

				LOG.i("提交评论请求doTask*************",
						addPingLunURIServiceEntity.getStatusCode() + "*"
								+ addPingLunURIServiceEntity.toString());
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
				
			}

		}
		
		

	}

	/**
	 * Only the first back press, with repeat count 0, returns to DaipinglunActivity; repeats and
	 * other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent2 = new Intent(this, DaipinglunActivity.class);
			intent2.putExtra("from", From);
			startActivity(intent2);
			this.finish();
			ActivityUtil.finishEnd(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}

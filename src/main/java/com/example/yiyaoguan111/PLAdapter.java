/*
 * Fills each row of a product review list with a product's name, count, price and picture, four
 * star bars and a text box, and posts that row's review. Star changes and typed text go into one
 * map keyed by row position, so a reused row view shows and sends its own row's values, and
 * binding fills in five stars where nothing is stored yet. The commit button reads that map and
 * the box, then sends the review with the cached token through a HandlerHelp subclass. On success
 * the row is removed and the later rows' map entries shift up by one. When the last row goes,
 * DaipinglunActivity is started and the current activity is finished.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.YasiteAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddPingLunURIServiceEntity;
import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceListEntity;
import com.example.yiyaoguan111.model.AddPingLunURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.MapTextWatcher;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PLAdapter extends YasiteAdapter {

	/**
	 * Shared store for all rows. Keys are position + "score" + bar index, with values "1" to "5",
	 * and position + "edit" for the row's text.
	 */
	Map map = new HashMap();
	/**
	 * Read once as the adapter is built, because field initializers run after the superclass
	 * constructor; doTask sends this value with each review.
	 */
	private String sessionId = CacheUtils.getString(context, StringUtil.TOKEN,
			"");
	List<OrderPingLunPageURIServiceListEntity> objList = new ArrayList<OrderPingLunPageURIServiceListEntity>();
	/**
	 * Replaced by the constructor of each new AddPinglunHandler, so doTask uses whichever model
	 * was set last.
	 */
	private AddPingLunURIServiceModel addPingLunURIServiceModel;
	private Activity mActivity;
	/**
	 * Passed on as the "from" extra when the last row is reviewed; only the first constructor sets
	 * it.
	 */
	private String From;

	public PLAdapter(Context context, Activity mActivity, String From) {
		super(context);
		this.mActivity = mActivity;
		this.From = From;
		setImageLoader();
		// objList is still the empty list here, so rows get their default scores when
		// setChildViewData binds them.
		for (int i = 0; i < objList.size(); i++) {
			// Each row has four scores, indexes 0 to 3, one per star bar, and each starts at five.
			for (int j = 0; j < 4; j++) {
				map.put(i + "score" + j, "5");
			}
		}
	}

	public PLAdapter(Context context, List<OrderPingLunPageURIServiceListEntity> newsList, Activity mActivity) {
		super(context);
		this.objList = newsList;
		this.mActivity = mActivity;
		setImageLoader();
		for (int i = 0; i < objList.size(); i++) {
			for (int j = 0; j < 4; j++) {
				map.put(i + "score" + j, "5");
			}
		}
	}

	public List<OrderPingLunPageURIServiceListEntity> getList() {
		return objList;
	}

	/**
	 * Replaces the list but leaves map as it is, so rows of the new list show whatever is stored
	 * for their positions, or five stars and an empty box where nothing is.
	 */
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
		// A row's id is its position.
		return positon;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder mViewHolder) {
		ViewHolderTest test = (ViewHolderTest) mViewHolder;
		// Looks up the views of the pinglun_item layout chosen in setLayoutResource.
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
		test.taidu_star = (RatingBar) convertView.findViewById(R.id.taidu_star);
		test.sudu_star = (RatingBar) convertView.findViewById(R.id.sudu_star);
		test.peisongtaidu_star = (RatingBar) convertView
				.findViewById(R.id.peisongtaidu_star);
		test.pinglun_et = (EditText) convertView.findViewById(R.id.pinglun_et);
		test.commit_btn = (Button) convertView.findViewById(R.id.commit_btn);
		test.shangpin_info = (LinearLayout) convertView.findViewById(R.id.shangpin_info);// goto此商品详细信息
	}

	@Override
	protected void setChildViewData(ViewHolder mViewHolder, int position,
			Object obj) {
		// Any other object type leaves the row view unchanged.
		if (obj instanceof OrderPingLunPageURIServiceListEntity) {
			OrderPingLunPageURIServiceListEntity item = (OrderPingLunPageURIServiceListEntity) obj;
			ViewHolderTest test = (ViewHolderTest) mViewHolder;
			// 药名
			if (item.getName() != null) {
				test.pinglun_yao_name.setText(item.getName());
				LOG.i("药名**********", item.getName());
			} else {
				test.pinglun_yao_name.setText("");
			}
			// 数量
			if (item.getQuantity() != null) {
				test.pinglun_sum.setText(item.getQuantity());
				LOG.i("数量**********", item.getQuantity());
			} else {
				test.pinglun_sum.setText("");
			}
			// 价格
			if (item.getPrice() != null) {
				// Null fields are shown as empty text so that a reused view drops the previous
				// row's values; the price gets a yuan sign in front.
				test.pinglun_price.setText("￥" + item.getPrice());
				LOG.i("价格**********", item.getPrice());
			} else {
				test.pinglun_price.setText("");
			}
			// A non-empty image path is appended to the image host; a null or empty one shows the
			// bundled default product picture.
			if (item.getImage() != null && !"".equals(item.getImage())) {
				mImageLoader.displayImage("http://img.pharmacy.example"
						+ item.getImage(), test.pinglun_picture, options);
			} else {
				mImageLoader.displayImage(
						"drawable://" + R.drawable.shangpin_moren, test.pinglun_picture);
			}

			// 给每个星级监听
			OnRatingBarChangeListenerImp scorelistener = new OnRatingBarChangeListenerImp(
					position, "0");
			// The second argument is the bar's index in the map key, so it must match the order of
			// the bars array below and the indexes 0 to 3 that the commit button reads.
			OnRatingBarChangeListenerImp scorelistener1 = new OnRatingBarChangeListenerImp(
					position, "1");
			OnRatingBarChangeListenerImp scorelistener2 = new OnRatingBarChangeListenerImp(
					position, "2");
			OnRatingBarChangeListenerImp scorelistener3 = new OnRatingBarChangeListenerImp(
					position, "3");

			// New listeners are set on every bind because this view may now show a different
			// position.
			test.miaoshuxiangfu_star.setOnRatingBarChangeListener(scorelistener);
			test.taidu_star.setOnRatingBarChangeListener(scorelistener1);
			test.sudu_star.setOnRatingBarChangeListener(scorelistener2);
			test.peisongtaidu_star.setOnRatingBarChangeListener(scorelistener3);
			// The bars show this row's stored scores, five stars where none is stored yet (a list
			// given by setList), and that score is stored, so the row sends what it shows.
			RatingBar[] bars = { test.miaoshuxiangfu_star, test.taidu_star,
					test.sudu_star, test.peisongtaidu_star };
			for (int j = 0; j < bars.length; j++) {
				String key = position + "score" + j;
				if (map.get(key) == null) {
					map.put(key, "5");
				}
				// Example: binding position 2 with nothing stored puts "5" under 2score0 to
				// 2score3 and shows five stars on each bar.
				bars[j].setRating(Integer.parseInt((String) map.get(key)));
			}
			// The box shows this row's own text, kept under position + "edit"; the watcher of the
			// row this view showed before is taken off first.
			test.pinglun_et.removeTextChangedListener(test.watcher);
			// The old watcher has to come off before setText, or the text set here would be
			// written under the previous row's edit key.
			test.pinglun_et.setText(map.get(position + "edit") == null ? "" : (String) map.get(position + "edit"));
			// The new watcher writes typed text under this position's key only.
			test.watcher = new MapTextWatcher(map, position + "edit");
			test.pinglun_et.addTextChangedListener(test.watcher);
			// Both click targets use one listener class, which branches on the clicked view's id;
			// the product area needs only the position.
			test.shangpin_info.setOnClickListener(new ClickOnItemClickListener(
					position));
			test.commit_btn.setOnClickListener(new ClickOnItemClickListener(
					test, item, position));
			// Keeps the parent from taking scroll gestures while the box is being touched.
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
	 * Holds one row's views; watcher is the text watcher now attached to pinglun_et, kept so that
	 * the next bind can detach it.
	 */
	class ViewHolderTest extends ViewHolder{
		private ImageView pinglun_picture;
		private TextView pinglun_yao_name;
		private TextView pinglun_sum;
		private TextView pinglun_price;
		private RatingBar miaoshuxiangfu_star;
		private RatingBar sudu_star;
		private RatingBar peisongtaidu_star;
		private RatingBar taidu_star;
		private EditText pinglun_et;
		private Button commit_btn;
		private LinearLayout shangpin_info;// goto此商品详细信息
		private TextWatcher watcher;
	}
	/**
	 * item内部点击执行事件监听类
	 * 
	 */
	class ClickOnItemClickListener implements View.OnClickListener {
		private OrderPingLunPageURIServiceListEntity item;
		/**
		 * These are defaults only; onClick overwrites them from the map before sending.
		 */
		private String score = "5";
		private String score1 = "5";
		private String score2 = "5";
		private String score3 = "5";
		private String content;
		private String productid;
		private String orderid;
		private ViewHolderTest test;

		/**
		 * Used for commit_btn, which needs the row's views and entity; the one-argument
		 * constructor leaves both null and serves only shangpin_info.
		 */
		public ClickOnItemClickListener(ViewHolderTest test,OrderPingLunPageURIServiceListEntity item, int position) {
			super();
			this.test = test;
			this.item = item;
			this.position = position;
			LOG.i("test********", test.toString());
			LOG.i("item********", item.toString());
		}

		private int position;

		public ClickOnItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shangpin_info:
				Intent intent = new Intent(mActivity,ShangPin_InfoActivity.class);
				// The position is the one captured when the row was bound, and it is read from the
				// current list.
				intent.putExtra("id", objList.get(position).getProduct_id());
				intent.putExtra("name", objList.get(position).getName());
				mActivity.startActivity(intent);
				break;
			case R.id.commit_btn:// 提交评论
				// Binding stores all four scores for this position, so these reads find values.
				score = (String) map.get(position + "score" + 0);
				LOG.i("评价分数score******", score);
				score1 = (String) map.get(position + "score" + 1);
				LOG.i("评价分数score1******", score1);
				score2 = (String) map.get(position + "score" + 2);
				LOG.i("评价分数score2******", score2);
				score3 = (String) map.get(position + "score" + 3);
				LOG.i("评价分数score3******", score3);
				content = test.pinglun_et.getText().toString();
				LOG.i("评价分数content******", content);
				// A null product or order id is sent as an empty string.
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
				// The values are copied into the handler, so later edits to the row do not change
				// this request.
				new AddPinglunHandler(position, context, score, score1, score2,
						score3, content, productid, orderid).execute();
				break;

			default:
				break;
			}

		}

		class AddPinglunHandler extends HandlerHelp {
			AddPingLunURIServiceEntity addPingLunURIServiceEntity;
			private String score;
			private String score1;
			private String score2;
			private String score3;
			private String content;
			private String productid;
			private String orderid;
			private int position;

			public AddPinglunHandler(int position, Context context,
					String score, String score1, String score2, String score3,
					String content, String productid, String orderid) {
				super(context);
				this.score = score;
				this.score1 = score1;
				this.score2 = score2;
				this.score3 = score3;
				this.content = content;
				this.productid = productid;
				this.orderid = orderid;
				this.position = position;
				// Sets the adapter-wide model that doTask uses.
				addPingLunURIServiceModel = new AddPingLunURIServiceModel(
						context);
			}

			@Override
			public void updateUI() {
				LOG.i("提交评论请求数据*************", "" + score + "*" + score1 + "*"
						+ score2 + "*" + score3 + "*" + content + "*"
						+ productid + "*" + orderid);
				// Reads the entity that doTask stored, so doTask has to run first; only statuses
				// "1" and "0" are handled, and any other status leaves the list and screen as they
				// are.
				if (addPingLunURIServiceEntity.getStatusCode().equals("1")) {
					// The submitted row's item is removed, which stays right when an earlier row
					// was removed while this request ran; the scores and texts of the rows below it
					// move up with them.
					int removed = objList.indexOf(item);
					objList.remove(item);
					// Example with rows 0, 1 and 2, where row 1 is submitted: removed is 1, the
					// list shrinks to 2, and i = 1 copies 2score0 to 2score3 and 2edit onto row 1;
					// the old row 2 keys stay but no row reads them.
					for (int i = removed; removed >= 0 && i < objList.size(); i++) {
						for (int j = 0; j < 4; j++) {
							map.put(i + "score" + j, map.get((i + 1) + "score" + j));
						}
						map.put(i + "edit", map.get((i + 1) + "edit"));
					}
					PLAdapter.this.notifyDataSetChanged();
					// When the last row has been reviewed, this starts DaipinglunActivity with
					// From and finishes the current activity.
					if (objList.size() == 0) {
						LOG.i("提交评论请求数据成功*************", "" + score + "*" + score1
								+ "*" + score2 + "*" + score3 + "*" + content
								+ "*" + productid + "*"
								+ orderid);
						Intent intent = new Intent(mActivity,
								DaipinglunActivity.class);
						intent.putExtra("from", From);
						mActivity.startActivity(intent);
						mActivity.finish();
						ActivityUtil.finishEnd(mActivity);
					}
				} else if (addPingLunURIServiceEntity.getStatusCode().equals("0")) {
					LOG.i("提交评论请求数据失败*************", "" + score + "*" + score1
							+ "*" + score2 + "*" + score3 + "*" + content + "*"
							+ productid + "*" + orderid);
					// A toast reports the failure; the row stays in the list so it can be sent
					// again.
					ActivityUtil.showToast(mActivity, "评论提交失败");
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {
				// Sends the four scores, the text, the token and the ids, and keeps the result for
				// updateUI.
				addPingLunURIServiceEntity = addPingLunURIServiceModel
						.RequestAddPingLunURIServiceInfo(score, score1, score2,
								score3, content, sessionId, productid, orderid);
				LOG.i("提交评论请求doTask*************",
						"" + addPingLunURIServiceEntity.getStatusCode() + "*"
								+ addPingLunURIServiceEntity.toString());
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {

			}

		}

	}

	/**
	 * 编辑框触摸事件，触摸时禁止父控件拦截滑动
	 * 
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
				// Asks the parent to stop intercepting so that the box can scroll its own text;
				// the request is released on ACTION_UP.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				break;

			default:
				break;
			}
			// Returning false lets the box handle the touch itself, for example to place the
			// cursor.
			return false;
		}

	}

	/**
	 * 给每个星级添加监听
	 * 
	 */
	class OnRatingBarChangeListenerImp implements RatingBar.OnRatingBarChangeListener {

		private int position;
		private String j;

		public OnRatingBarChangeListenerImp(int position, String j) {
			this.position = position;
			this.j = j;
		}

		@Override
		public void onRatingChanged(RatingBar ratingBar, float arg1,
				boolean arg2) {
			// Uses the bar's progress rather than the rating argument; a progress of 1 to 5 is
			// stored as that digit.
			int rate = ratingBar.getProgress();
			String result = "5";
			switch (rate) {
			case 1:
				// 1星
				result = "1";
				LOG.i("result1******", result);
				map.put(position + "score" + j, result);
				break;
			case 2:
				// 2星
				result = "2";
				LOG.i("result2******", result);
				map.put(position + "score" + j, result);
				break;
			case 3:
				// 3星
				result = "3";
				LOG.i("result3******", result);
				map.put(position + "score" + j, result);
				break;
			case 4:
				// 4星
				result = "4";
				LOG.i("result4******", result);
				map.put(position + "score" + j, result);
				break;
			case 5:
				// 5星
				result = "5";
				LOG.i("result5******", result);
				map.put(position + "score" + j, result);
				break;
			default:
				// Any other progress, such as 0 after the bar is cleared, is stored as "5", so the
				// row still sends five for that bar.
				map.put(position + "score" + j, result);
				break;
			}
		}
	}
}

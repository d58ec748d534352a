/*
 * Runs the after-sale request screen for one order: it loads the order's products from the server,
 * lets the user tick items and set counts, choose return or exchange, describe the problem and
 * attach up to four photos, then submits it all. setupView reads the session token and order id
 * and starts ShouHouSelectHandler, whose reply builds ShouHouItemAdapter; until that reply arrives
 * the adapter field is null, which the click handlers check. Photo slots share the FLAG field:
 * tapping a tile records its index, and onActivityResult uses it to pick which preview and which
 * tupian string receive the Base64 JPEG. Submission checks agreement, selection, type and text in
 * that order before AddShouHouHandler sends everything with the order id.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.YasiteAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddReturnEntity;
import com.example.yiyaoguan111.entity.ApplyReturnEntity;
import com.example.yiyaoguan111.entity.ApplyReturnListEntity;
import com.example.yiyaoguan111.model.AddReturnModel;
import com.example.yiyaoguan111.model.ApplyReturnModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后页面
 */
public class ShenQingShouActivity extends BaseNewActivity {
	private ListView listview;
	/**
	 * Null until the product list request succeeds with at least one item; every use in the click
	 * handlers must allow for that.
	 */
	private ShouHouItemAdapter adapter;

	private TextView title_center_tv;
	private ImageButton title_right_ib;
	private ImageButton back;

	private TextView shouhou_tijiao;
	private RelativeLayout tuihuan_relative;
	private ImageView shouhou_quanxuan;
	private ImageView read_check;

	private TextView xiangce;
	private TextView xiangji;
	/**
	 * Four photo slots: each l layout holds a tile and its delete button; l2 to l4 are made
	 * visible as earlier slots are filled through cropping.
	 */
	private ImageView upload_im1, upload_im2, upload_im3, upload_im4;
	private RelativeLayout l1, l2, l3, l4;
	private ImageView upload_delete1, upload_delete2, upload_delete3,
			upload_delete4;
	/**
	 * Index (0 to 3) of the photo slot the next camera or crop result is written into; set when a
	 * tile is tapped and read only in onActivityResult, so only the most recently tapped slot
	 * receives a result.
	 */
	private int FLAG = 0;
	private TextView read_content;
	private TextView tui, huan;
	private EditText shouhou_content;
	private TextView tui_or_huan;

	/**
	 * Whether the user has agreed to the return rules; it starts true, so submission is allowed
	 * until the box is unticked.
	 */
	private boolean readcheck = true;
	/**
	 * Mirrors the select-all icon; flipped by the select-all button and cleared when any single
	 * item is unticked.
	 */
	private boolean quanxuan_check = false;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; NONE is also
	 * compared with the result code there.
	 */
	public static final int NONE = 1;
	public static final int PHOTOHRAPH = 2;// 拍照
	public static final int PHOTOZOOM = 3; // 缩放
	public static final int PHOTORESOULT = 4;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Order id from the launching intent's "orderId" extra, or "" when there are no extras; sent
	 * with both server requests.
	 */
	private String orderid;
	/**
	 * Base64 JPEG text for photo slots 1 to 4; "" marks an empty slot, and all four are passed to
	 * the submit request whether filled or not.
	 */
	private String tupian1 = "", tupian2 = "", tupian3 = "", tupian4 = "";
	/**
	 * Login token read from CacheUtils in setupView; "" when none is stored.
	 */
	private String sessionId = "";

	/**
	 * Created in the handler constructors; the entity fields hold the last server reply, which
	 * updateUI reads.
	 */
	private ApplyReturnModel applyReturnModel;
	private ApplyReturnEntity applyReturnEntity;

	private AddReturnModel addReturnModel;
	private AddReturnEntity addReturnEntity;

	/**
	 * One listener shared by every clickable view registered in setupView; it dispatches on view
	 * id, so a registered view whose id is not listed here does nothing.
	 */
	OnClickListener onclick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_ib:// 返回
				finish();
				break;
			// Builds a new dialog on every tap; choosing an option writes its label into
			// tui_or_huan, and that exact label text is mapped to the service type on submit.
			case R.id.tuihuan_relative:// 弹出退货或换货框
				View dialogview = LayoutInflater.from(context).inflate(
						R.layout.tuihuanhuopop, null);
				final AlertDialog alert = new AlertDialog.Builder(
						ShenQingShouActivity.this).setView(dialogview).create();
				tui = (TextView) dialogview.findViewById(R.id.tui);
				huan = (TextView) dialogview.findViewById(R.id.huan);
				// Zero spacing removes the dialog's default padding around the custom view.
				alert.setView(dialogview, 0, 0, 0, 0);
				alert.show();
				tui.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 退货
						tui_or_huan.setText("退货");
						alert.cancel();
					}
				});
				huan.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 换货
						tui_or_huan.setText("换货");
						alert.cancel();
					}
				});
				break;

			// FLAG must be set before the picker starts, because the result arrives later and only
			// FLAG says which slot it belongs to.
			case R.id.upload_im1:
				FLAG = 0;
				View uploadIm1Dialog = LayoutInflater.from(context).inflate(
						R.layout.shouhou_photo, null);
				final AlertDialog uploadAlert1 = new AlertDialog.Builder(
						ShenQingShouActivity.this).setView(uploadIm1Dialog)
						.create();
				xiangce = (TextView) uploadIm1Dialog.findViewById(R.id.xiangce);
				xiangji = (TextView) uploadIm1Dialog.findViewById(R.id.xiangji);
				uploadAlert1.setView(uploadIm1Dialog, 0, 0, 0, 0);
				uploadAlert1.show();
				// A gallery pick uses PHOTOZOOM; its result is not stored directly but forwarded
				// to the crop screen through startPhotoZoom.
				xiangce.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相册选取照片
						Intent intentphoto = new Intent(Intent.ACTION_PICK,
								null);
						intentphoto
								.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										IMAGE_UNSPECIFIED);
						startActivityForResult(intentphoto, PHOTOZOOM);
						uploadAlert1.cancel();
					}
				});
				xiangji.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相机选取照片
						Intent intentcamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Starting the camera only when some app can handle the intent avoids an
						// ActivityNotFoundException; the dialog closes either way.
						if (intentcamera.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(intentcamera, PHOTOHRAPH);
						}
						uploadAlert1.cancel();
					}
				});

				break;
			// Clearing the string is what drops the photo from the submission; the next slot's
			// layout stays visible.
			case R.id.upload_delete1:
				tupian1 = "";
				upload_delete1.setVisibility(View.GONE);
				upload_im1.setImageResource(R.drawable.tianjiaphoto);
				break;
			// Same flow as slot 1 with FLAG 1, except that this dialog keeps its default padding.
			case R.id.upload_im2:
				FLAG = 1;
				View uploadIm2Dialog = LayoutInflater.from(context).inflate(
						R.layout.shouhou_photo, null);
				final AlertDialog uploadAlert2 = new AlertDialog.Builder(
						ShenQingShouActivity.this).setView(uploadIm2Dialog)
						.create();
				xiangce = (TextView) uploadIm2Dialog.findViewById(R.id.xiangce);
				xiangji = (TextView) uploadIm2Dialog.findViewById(R.id.xiangji);
				uploadAlert2.show();
				xiangce.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相册选取照片
						Intent intentphoto = new Intent(Intent.ACTION_PICK,
								null);
						intentphoto
								.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										IMAGE_UNSPECIFIED);
						startActivityForResult(intentphoto, PHOTOZOOM);
						uploadAlert2.cancel();
					}
				});
				xiangji.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相机选取照片
						Intent intentcamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (intentcamera.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(intentcamera, PHOTOHRAPH);
						}
						uploadAlert2.cancel();
					}
				});

				break;
			case R.id.upload_delete2:
				tupian2 = "";
				upload_delete2.setVisibility(View.GONE);
				upload_im2.setImageResource(R.drawable.tianjiaphoto);
				break;
			case R.id.upload_im3:
				FLAG = 2;
				View uploadIm3Dialog = LayoutInflater.from(context).inflate(
						R.layout.shouhou_photo, null);
				final AlertDialog uploadAlert3 = new AlertDialog.Builder(
						ShenQingShouActivity.this).setView(uploadIm3Dialog)
						.create();
				xiangce = (TextView) uploadIm3Dialog.findViewById(R.id.xiangce);
				xiangji = (TextView) uploadIm3Dialog.findViewById(R.id.xiangji);
				uploadAlert3.show();
				xiangce.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相册选取照片
						Intent intentphoto = new Intent(Intent.ACTION_PICK,
								null);
						intentphoto
								.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										IMAGE_UNSPECIFIED);
						startActivityForResult(intentphoto, PHOTOZOOM);
						uploadAlert3.cancel();
					}
				});
				xiangji.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相机选取照片
						Intent intentcamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (intentcamera.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(intentcamera, PHOTOHRAPH);
						}
						uploadAlert3.cancel();
					}
				});

				break;
			case R.id.upload_delete3:
				tupian3 = "";
				upload_delete3.setVisibility(View.GONE);
				upload_im3.setImageResource(R.drawable.tianjiaphoto);
				break;
			// Slot 4 uses FLAG 3; its results never reveal a further slot.
			case R.id.upload_im4:
				FLAG = 3;
				View uploadIm4Dialog = LayoutInflater.from(context).inflate(
						R.layout.shouhou_photo, null);
				final AlertDialog uploadAlert4 = new AlertDialog.Builder(
						ShenQingShouActivity.this).setView(uploadIm4Dialog)
						.create();
				xiangce = (TextView) uploadIm4Dialog.findViewById(R.id.xiangce);
				xiangji = (TextView) uploadIm4Dialog.findViewById(R.id.xiangji);
				uploadAlert4.show();
				xiangce.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相册选取照片
						Intent intentphoto = new Intent(Intent.ACTION_PICK,
								null);
						intentphoto
								.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										IMAGE_UNSPECIFIED);
						startActivityForResult(intentphoto, PHOTOZOOM);
						uploadAlert4.cancel();
					}
				});
				xiangji.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相机选取照片
						Intent intentcamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (intentcamera.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(intentcamera, PHOTOHRAPH);
						}
						uploadAlert4.cancel();
					}
				});
				break;
			case R.id.upload_delete4:
				tupian4 = "";
				upload_delete4.setVisibility(View.GONE);
				upload_im4.setImageResource(R.drawable.tianjiaphoto);
				break;
			// Toggles agreement; icon and flag change together, and submission looks only at the
			// flag.
			case R.id.read_check:
				if (readcheck) {
					read_check.setImageResource(R.drawable.car_weixuanzhong);
					readcheck = false;
				} else {
					read_check.setImageResource(R.drawable.car_xuanzhong);
					readcheck = true;
				}
				break;
			case R.id.read_content:
				Intent intent = new Intent(ShenQingShouActivity.this,
						TuiHuanTiaoLiActivity.class);
				startActivity(intent);
				break;
			// Ignored until the product list has loaded. Each branch sets agree on every item and
			// redraws; set writes back the same object, so the setAgree call is what changes the
			// adapter's data.
			case R.id.shouhou_quanxuan:
				if (adapter == null) break;
				if (quanxuan_check) {
					shouhou_quanxuan
							.setImageResource(R.drawable.car_weixuanzhong);
					quanxuan_check = false;
					for (int i = 0; i < adapter.getList().size(); i++) {
						ApplyReturnListEntity app3 = adapter.getList().get(i);
						app3.setAgree(false);
						adapter.getList().set(i, app3);
					}
					adapter.notifyDataSetChanged();
				} else {
					shouhou_quanxuan.setImageResource(R.drawable.car_xuanzhong);
					quanxuan_check = true;
					for (int i = 0; i < adapter.getList().size(); i++) {
						ApplyReturnListEntity app3 = adapter.getList().get(i);
						app3.setAgree(true);
						adapter.getList().set(i, app3);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			// Checks run in a fixed order and stop at the first failure with a toast: rules
			// agreed, every ticked item has a count of at least 1, at least one item ticked, a
			// type chosen, and non-empty problem text.
			case R.id.shouhou_tijiao:
				if (readcheck) {
					String products = "";
					for (int i = 0; adapter != null && i < adapter.getList().size(); i++) {
						if(adapter.getList().get(i).isAgree()){
							if(adapter.getList().get(i).getCount() < 1){
								ActivityUtil.showToast(context, "请保证您选择的商品数量不为0");
								return;
							}else{
								// Each ticked item adds productId,name,count,sn followed by a
								// colon, e.g. items (12, A, 2, S1) and (15, B, 1, S2) give
								// "12,A,2,S1:15,B,1,S2:".
								products = products + adapter.getList().get(i).getProductId()+","+adapter.getList().get(i).getName()+","+adapter.getList().get(i).getCount()+","+adapter.getList().get(i).getSn()+":";
							}
						}
					}
					// products stays "" when no item is ticked or the list never loaded, and both
					// cases are reported as nothing selected.
					if(products!= null && !products.equals("")){
						
						String content = shouhou_content.getText().toString().trim();
						String TH = tui_or_huan.getText().toString();
						// Label text maps to the code sent: "退货" gives 0, "换货" gives 1, and any
						// other text that passes the check below keeps 3.
						int serviceType = 3;
						if(TH!=null && !TH.equals("") && !TH.equals("请选择退货或换货")){
							if(TH.equals("退货")){
								serviceType = 0;
							}else if(TH.equals("换货")){
								serviceType = 1;
							}
							// The content was trimmed, so whitespace-only text counts as empty.
							if(content !=null && !content.equals("")){
								
								// The handler copies the current form values, so edits made after
								// this tap do not change the request.
								new AddShouHouHandler(ShenQingShouActivity.this, sessionId, serviceType, content, products, tupian1, tupian2, tupian3, tupian4).execute();
								
							}else{
								ActivityUtil.showToast(context, "请填写您遇到的问题");
								return;
							}
						}else{
							ActivityUtil.showToast(context, "请选择退货还是换货");
							return;
						}
						
					}else{
						ActivityUtil.showToast(context, "请选择退换商品");
						return;
					}
					
					
				}else{
					ActivityUtil.showToast(context, "请您阅读并同意退换条例");
					return;
				}
				
				break;
			}
		}
	};
	//申请售后action
	class AddShouHouHandler extends HandlerHelp {
		private String sessionId;
		private int serviceType;
		private String content;
		private String products;
		private String img1;
		private String img2;
		private String img3;
		private String img4;

		/**
		 * Captures the form values and creates a fresh AddReturnModel in the outer field; doTask
		 * then stores the reply in addReturnEntity, which updateUI reads.
		 */
		public AddShouHouHandler(Context context, String sessionId,
				int serviceType, String content, String products, String img1,
				String img2, String img3, String img4) {
			super(context);
			this.sessionId = sessionId;
			this.serviceType = serviceType;
			this.content = content;
			this.products = products;
			this.img1 = img1;
			this.img2 = img2;
			this.img3 = img3;
			this.img4 = img4;
			addReturnModel = new AddReturnModel(context);
		}
		
		@Override
		public void updateUI() {
			// Status "1" is success; "0", "2" and "5" each show a message; any other code, or a
			// null reply, leaves the screen unchanged.
			if (addReturnEntity != null) {
				if (addReturnEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(ShenQingShouActivity.this.context, "提交成功");
					Intent intent = new Intent(ShenQingShouActivity.this,
							SelfCenter_ShouHou_Activity.class);
					startActivity(intent);
					// Closes the order detail screen through its static ActivityA reference, then
					// this one, so back from the after-sale list returns to neither.
					OrderDetailInfoActivity.ActivityA.finish();
					ShenQingShouActivity.this.finish();
					ActivityUtil.finishEnd(ShenQingShouActivity.this);
				}else if(addReturnEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(ShenQingShouActivity.this.context, "错误");
				}else if(addReturnEntity.getStatusCode().equals("2")){
					ActivityUtil.showToast(ShenQingShouActivity.this.context, "无效用户");
				}else if(addReturnEntity.getStatusCode().equals("5")){
					ActivityUtil.showToast(ShenQingShouActivity.this.context, "库存不足");
				}
			}
		}
		
		@Override
		public void doTask(Message msg) throws Exception {
			// orderid is read from the outer activity rather than passed in; serviceType is sent
			// as text, e.g. 1 becomes "1".
			addReturnEntity = addReturnModel.RequestAddReturnInfo(sessionId, orderid, serviceType+"", content, products, img1, img2, img3, img4);
			
		}

		/**
		 * Empty, so without a network no request is made here.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

	@Override
	public void setupView() {
		// Token and order id must be read before the list request starts below, because that
		// handler copies both.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		if(this.getIntent().getExtras()!=null){
			orderid = this.getIntent().getExtras().getString("orderId");
		}else{
			orderid = "";
		}
		shouhou_tijiao = (TextView) findViewById(R.id.shouhou_tijiao);
		read_check = (ImageView) findViewById(R.id.read_check);
		read_content = (TextView) findViewById(R.id.read_content);
		tuihuan_relative = (RelativeLayout) findViewById(R.id.tuihuan_relative);
		tui_or_huan = (TextView) findViewById(R.id.tui_or_huan);

		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("申请售后");
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back = (ImageButton) findViewById(R.id.title_left_ib);

		shouhou_quanxuan = (ImageView) findViewById(R.id.shouhou_quanxuan);

		l1 = (RelativeLayout) findViewById(R.id.l1);
		l2 = (RelativeLayout) findViewById(R.id.l2);
		l3 = (RelativeLayout) findViewById(R.id.l3);
		l4 = (RelativeLayout) findViewById(R.id.l4);
		upload_im1 = (ImageView) findViewById(R.id.upload_im1);
		upload_im2 = (ImageView) findViewById(R.id.upload_im2);
		upload_im3 = (ImageView) findViewById(R.id.upload_im3);
		upload_im4 = (ImageView) findViewById(R.id.upload_im4);
		upload_delete1 = (ImageView) findViewById(R.id.upload_delete1);
		upload_delete2 = (ImageView) findViewById(R.id.upload_delete2);
		upload_delete3 = (ImageView) findViewById(R.id.upload_delete3);
		upload_delete4 = (ImageView) findViewById(R.id.upload_delete4);
		shouhou_content = (EditText) findViewById(R.id.shouhou_content);

		listview = (ListView) findViewById(R.id.shouhou_shangpin_listview);
		
		// Started before the listeners are attached; the user may tap before the reply arrives,
		// which is why select-all and submit check adapter for null.
		new ShouHouSelectHandler(context, orderid, sessionId).execute();

		tuihuan_relative.setOnClickListener(onclick);
		upload_im1.setOnClickListener(onclick);
		upload_im2.setOnClickListener(onclick);
		upload_im3.setOnClickListener(onclick);
		upload_im4.setOnClickListener(onclick);
		upload_delete1.setOnClickListener(onclick);
		upload_delete2.setOnClickListener(onclick);
		upload_delete3.setOnClickListener(onclick);
		upload_delete4.setOnClickListener(onclick);
		shouhou_tijiao.setOnClickListener(onclick);
		read_check.setOnClickListener(onclick);
		shouhou_quanxuan.setOnClickListener(onclick);
		read_content.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
	}
	//向服务器端请求商品数据action
	class ShouHouSelectHandler extends HandlerHelp {

		private String orderid;
		private String sessionId;

		/**
		 * Creates a fresh ApplyReturnModel in the outer field; doTask fills applyReturnEntity for
		 * updateUI.
		 */
		public ShouHouSelectHandler(Context context, String orderid, String sessionId) {
			super(context);
			this.orderid = orderid;
			this.sessionId = sessionId;
			applyReturnModel = new ApplyReturnModel(context);
		}

		@Override
		public void updateUI() {
			// The adapter is created only for status "1" with a non-empty list; otherwise adapter
			// stays null and the list view shows nothing.
			if (applyReturnEntity != null && applyReturnEntity.getStatusCode().equals("1")) {
				if (applyReturnEntity.getList() != null && applyReturnEntity.getList().size() > 0) {
					// The submit handler reads agree flags and counts back through
					// adapter.getList(), so the adapter's list is the form's selection state.
					adapter = new ShouHouItemAdapter(ShenQingShouActivity.this.context, applyReturnEntity.getList());
					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			applyReturnEntity = applyReturnModel.RequestApplyReturnInfo(sessionId, orderid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/**
	 * List adapter for the order's products; each row shows one ApplyReturnListEntity, and its
	 * check, minus and plus buttons edit that entity's agree flag and count in place.
	 */
	class ShouHouItemAdapter extends YasiteAdapter {
		/**
		 * Backs every position; getCount and getItem read it, and setList swaps it without calling
		 * notifyDataSetChanged.
		 */
		List<ApplyReturnListEntity> list = new ArrayList<ApplyReturnListEntity>();

		public ShouHouItemAdapter(Context context, List<ApplyReturnListEntity> list) {
			super(context);
			this.list = list;
			setImageLoader();
		}

		public List<ApplyReturnListEntity> getList() {
			return list;
		}

		public void setList(List<ApplyReturnListEntity> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions.
			return position;
		}

		@Override
		protected void setupChildViews(View convertView, ViewHolder holder) {
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			shangpin.shouhou_item_image = (ImageView) convertView.findViewById(R.id.shouhou_item_image);
			shangpin.shouhou_item_jia = (TextView) convertView.findViewById(R.id.shouhuo_item_jia);
			shangpin.shouhou_item_jian = (TextView) convertView.findViewById(R.id.shouhuo_item_jian);
			shangpin.shouhou_item_check = (ImageView) convertView.findViewById(R.id.shouhou_shangpin_check);
			shangpin.shouhou_item_name = (TextView) convertView.findViewById(R.id.shouhou_item_name);
			shangpin.shouhou_item_price = (TextView) convertView.findViewById(R.id.shouhou_item_price);
			shangpin.shouhou_item_tv_count = (TextView) convertView.findViewById(R.id.shouhuo_item_tv_count);
			shangpin.shouhou_item_count = (TextView) convertView.findViewById(R.id.shouhou_item_count);

		}

		@Override
		protected void setChildViewData(ViewHolder holder, int position, Object obj) {
			// Items of any other type are skipped, leaving the row's previous content in place.
			if(obj instanceof ApplyReturnListEntity){
				ApplyReturnListEntity item = (ApplyReturnListEntity) obj;
				ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
				if (item.getName() != null) {
					shangpin.shouhou_item_name.setText(item.getName());
				} else {
					shangpin.shouhou_item_name.setText("");
				}
				if (item.getPrice()!= null) {
					shangpin.shouhou_item_price.setText(item.getPrice());
				} else {
					shangpin.shouhou_item_price.setText("");
				}
				// The ordered quantity (prefixed with x) and the chosen count are both shown only
				// when quantity is present; e.g. quantity "3" and count 1 show "x3" and "1".
				if (item.getQuantity() != null) {
					shangpin.shouhou_item_count.setText("x"+item.getQuantity());
					shangpin.shouhou_item_tv_count.setText(item.getCount()+"");
				} else {
					shangpin.shouhou_item_count.setText("");
					shangpin.shouhou_item_tv_count.setText("");
				}
				if (item.isAgree()) {
					shangpin.shouhou_item_check.setImageResource(R.drawable.car_xuanzhong);
				} else {
					shangpin.shouhou_item_check.setImageResource(R.drawable.car_weixuanzhong);
				}
				// A non-empty thumbnail path is appended to a fixed host prefix; otherwise the
				// bundled default product image is shown.
				if (item.getThumbnail() != null && !item.getThumbnail().equals("")) {
					mImageLoader.displayImage("http://ui.pharmacy.example" + item.getThumbnail(),
							 shangpin.shouhou_item_image, options);
				} else {
					mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren, shangpin.shouhou_item_image);
				}
				// New listeners are attached on every bind, so a recycled row's buttons act on the
				// position it currently shows.
				shangpin.shouhou_item_check.setOnClickListener(new ClickItem(position));
				shangpin.shouhou_item_jia.setOnClickListener(new ClickItem(position));
				shangpin.shouhou_item_jian.setOnClickListener(new ClickItem(position));
				
				
			}
		}

		@Override
		protected ViewHolder setHolder() {
			return new ViewHolderShangPin();
		}

		@Override
		protected void setLayoutResource(int position) {
			// All rows share one layout regardless of position.
			layoutId = R.layout.shouhou_shangpin_listview_item;
		}

		class ViewHolderShangPin extends ViewHolder{
			private ImageView shouhou_item_image; 
			private TextView shouhou_item_name;
			private TextView shouhou_item_price;
			private TextView shouhou_item_tv_count;
			private TextView shouhou_item_jia;
			private TextView shouhou_item_jian;
			private TextView shouhou_item_count;
			private ImageView shouhou_item_check;
		}
		
		/**
		 * Row button handler bound to one position; it edits the entity at that index and redraws
		 * the list.
		 */
		class ClickItem implements OnClickListener {
			private int position;

			public ClickItem(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.shouhou_shangpin_check:
					ApplyReturnListEntity app3 = list.get(position);
					// Unticking any item also clears the select-all flag and icon.
					if (app3.isAgree()) {
						quanxuan_check = false;
						shouhou_quanxuan.setImageResource(R.drawable.weixuanzhong);
						app3.setAgree(false);
						list.set(position, app3);
						notifyDataSetChanged();
					} else {
						app3.setAgree(true);
						list.set(position, app3);
						// After ticking, the select-all icon turns on only if every item is
						// ticked: the loop stops at the first unticked one; e.g. with three items
						// and the second unticked, the first pass sets the on icon and the second
						// replaces it with the off icon.
						for(int i=0;i<list.size();i++){
							if(!list.get(i).isAgree()){
								shouhou_quanxuan.setImageResource(R.drawable.weixuanzhong);
								break;
							}else{
								shouhou_quanxuan.setImageResource(R.drawable.car_xuanzhong);
							}
						}
						notifyDataSetChanged();
					}
					break;
				case R.id.shouhuo_item_jian:
				
					ApplyReturnListEntity app2 = list.get(position);
					int bb = app2.getCount();
					// Count can go down to 0 but not below; a row left at 0 while ticked makes
					// submission stop with a toast.
					if(bb>0){
						bb = bb -1 ;
						app2.setCount(bb);
						list.set(position, app2);
						notifyDataSetChanged();
					}else{
						ActivityUtil.showToast(context, "对不起,不能在减了");
						return;
					}
					break;
				case R.id.shouhuo_item_jia:
					
					ApplyReturnListEntity app = list.get(position);
					int aa = app.getCount();
					// Without a quantity there is no known upper bound, so the tap is ignored.
					if(list.get(position).getQuantity() == null) return;
					// Count may rise up to the ordered quantity, e.g. quantity "2" allows 0, 1 and
					// 2; parseInt throws NumberFormatException if quantity is not a whole number.
					if(aa<Integer.parseInt(list.get(position).getQuantity())){
						aa = aa +1;
						app.setCount(aa);
						list.set(position, app);
						notifyDataSetChanged();
					}else{
						ActivityUtil.showToast(context, "对不起，您只有"+list.get(position).getQuantity()+"件商品");
						return;
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.shenqingshouhou_activity);
	}

	/**
	 * Handles three results: a camera thumbnail, a gallery pick that is forwarded to cropping, and
	 * the cropped bitmap. The slot written is whichever one FLAG holds when the result arrives.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks change nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PHOTOHRAPH) {
				if (FLAG == 0) {
					if (data.getExtras() != null) {
						// The camera returns a small bitmap in the "data" extra when no output
						// file is requested; it is shown and stored as a quality-75 JPEG in
						// Base64.
						Bitmap bm = (Bitmap) data.getExtras().get("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bm.compress(CompressFormat.JPEG, 75, stream);

						upload_im1.setImageBitmap(bm);
						tupian1 = Base64.encodeToString(stream.toByteArray(),
								Base64.DEFAULT);
						// The delete button is shown once the slot holds data; camera results do
						// not reveal the next slot, unlike cropped results below.
						if (!tupian1.equals("")) {
							upload_delete1.setVisibility(View.VISIBLE);
						}
					}
				} else if (FLAG == 1) {
					if (data.getExtras() != null) {
						Bitmap bm = (Bitmap) data.getExtras().get("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bm.compress(CompressFormat.JPEG, 75, stream);

						upload_im2.setImageBitmap(bm);
						tupian2 = Base64.encodeToString(stream.toByteArray(),
								Base64.DEFAULT);
						if (!tupian2.equals("")) {
							upload_delete2.setVisibility(View.VISIBLE);
						}
					}
				} else if (FLAG == 2) {
					if (data.getExtras() != null) {
						Bitmap bm = (Bitmap) data.getExtras().get("data");

						upload_im3.setImageBitmap(bm);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bm.compress(CompressFormat.JPEG, 75, stream);
						tupian3 = Base64.encodeToString(stream.toByteArray(),
								Base64.DEFAULT);
						if (!tupian3.equals("")) {
							upload_delete3.setVisibility(View.VISIBLE);
						}
					}
				} else if (FLAG == 3) {
					if (data.getExtras() != null) {
						Bitmap bm = (Bitmap) data.getExtras().get("data");

						upload_im4.setImageBitmap(bm);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bm.compress(CompressFormat.JPEG, 75, stream);
						tupian4 = Base64.encodeToString(stream.toByteArray(),
								Base64.DEFAULT);
						if (!tupian4.equals("")) {
							upload_delete4.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			if (data != null) {
				// This block is reached only with RESULT_OK (-1), which differs from NONE (1), so
				// the request code alone decides what follows.
				if (resultCode != NONE) {

					if (requestCode == PHOTOZOOM) {
						// The picked image's Uri goes to the crop screen; the slot is filled only
						// when that crop returns under PHOTORESOULT.
						startPhotoZoom(data.getData());
					}
					if (requestCode == PHOTORESOULT) {
						Bundle extras = data.getExtras();
						// A crop that returns no extras leaves the slot unchanged.
						if (extras == null) return;
						if (FLAG == 0) {
							if (extras != null) {
								Bitmap photo = extras.getParcelable("data");
								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								photo.compress(CompressFormat.JPEG, 75, stream);

								upload_im1.setImageBitmap(photo);
								tupian1 = Base64.encodeToString(
										stream.toByteArray(), Base64.DEFAULT);
								if (!tupian1.equals("")) {
									upload_delete1.setVisibility(View.VISIBLE);
									// Filling slot 1 through cropping makes slot 2's layout
									// visible; slots 2 and 3 reveal slots 3 and 4 the same way,
									// and slot 4 reveals nothing.
									l2.setVisibility(View.VISIBLE);
								}
							}
						} else if (FLAG == 1) {

							Bitmap photo = extras.getParcelable("data");
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							photo.compress(CompressFormat.JPEG, 75, stream);

							upload_im2.setImageBitmap(photo);
							tupian2 = Base64.encodeToString(stream.toByteArray(),
									Base64.DEFAULT);
							if (!tupian2.equals("")) {
								upload_delete2.setVisibility(View.VISIBLE);
								l3.setVisibility(View.VISIBLE);
							}

						} else if (FLAG == 2) {

							Bitmap photo = extras.getParcelable("data");
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							photo.compress(CompressFormat.JPEG, 75, stream);

							upload_im3.setImageBitmap(photo);
							tupian3 = Base64.encodeToString(stream.toByteArray(),
									Base64.DEFAULT);
							if (!tupian3.equals("")) {
								upload_delete3.setVisibility(View.VISIBLE);
								l4.setVisibility(View.VISIBLE);
							}

						} else if (FLAG == 3) {

							Bitmap photo = extras.getParcelable("data");
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							photo.compress(CompressFormat.JPEG, 75, stream);

							upload_im4.setImageBitmap(photo);
							tupian4 = Base64.encodeToString(stream.toByteArray(),
									Base64.DEFAULT);
							if (!tupian4.equals("")) {
								upload_delete4.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Asks a crop activity for a square 64 by 64 crop of the picked image, returned in the
	 * result's extras because return-data is true; the result comes back as PHOTORESOULT.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 64);// 输出图片大小
		intent.putExtra("outputY", 64);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the screen; repeated key events from holding the key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

package com.example.yiyaoguan111;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddPrescription_V2_Entity;
import com.example.yiyaoguan111.model.AddPrescription_V2_Model;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.HorizontalListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加病历：拍照或从相册选取病历图片（最多4张），填写病情描述，提交后回到病历列表
 */
public class PhotoShopActivity extends BaseNewActivity implements View.OnClickListener {
	public static final int PHOTOHRAPH = 2;// 拍照
	public static final int PHOTOZOOM = 3;// 相册
	public static final int MAX_IMAGES = 4;
	private ImageButton title_left_ib;
	private ImageButton title_right_ib;
	private Button title_right_tijiao_btn;
	private EditText bingli_edit;
	private HorizontalListView noScrollgridview;
	private ImageView help;
	private PhotoAdapter adapter;
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * 图片的JPEG数据（Base64），依次作为img1到img4提交
	 */
	private List<String> images = new ArrayList<String>();
	private String ifhelp = "0";
	private String sessionId;
	private AddPrescription_V2_Model addPrescription_V2_Model;
	private AddPrescription_V2_Entity addPrescription_V2_Entity;
	WaitDialog dialog = new WaitDialog(this);

	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
		bingli_edit = getEdit(R.id.bingli_edit);
		noScrollgridview = (HorizontalListView) findViewById(R.id.noScrollgridview);
		help = getImageView(R.id.help);
		title_left_ib.setOnClickListener(this);
		title_right_tijiao_btn.setOnClickListener(this);
		help.setOnClickListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_selectimg);
	}

	@Override
	public void setModel() {
		adapter = new PhotoAdapter();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一格是添加图片
				if (position == bitmaps.size()) {
					choosePhoto();
				}
			}
		});
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	/**
	 * 选择相册或拍照
	 */
	private void choosePhoto() {
		View dialogview = LayoutInflater.from(context).inflate(R.layout.shouhou_photo, null);
		final AlertDialog alert = new AlertDialog.Builder(context).setView(dialogview).create();
		alert.show();
		dialogview.findViewById(R.id.xiangce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, PHOTOZOOM);
				alert.cancel();
			}
		});
		dialogview.findViewById(R.id.xiangji).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(intent, PHOTOHRAPH);
				}
				alert.cancel();
			}
		});
	}

	/**
	 * 相册返回图片的Uri，相机返回"data"中的小图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bm = null;
		if (data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, opts);
				in.close();
				int max = Math.max(getResources().getDisplayMetrics().widthPixels,
						getResources().getDisplayMetrics().heightPixels);
				opts.inSampleSize = 1;
				while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > max) {
					opts.inSampleSize *= 2;
				}
				opts.inJustDecodeBounds = false;
				in = getContentResolver().openInputStream(data.getData());
				bm = BitmapFactory.decodeStream(in, null, opts);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (data.getExtras() != null) {
			bm = (Bitmap) data.getExtras().get("data");
		}
		if (bm == null) {
			return;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(CompressFormat.JPEG, 75, stream);
		bitmaps.add(bm);
		images.add(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		case R.id.help:
			if (ifhelp.equals("1")) {
				ifhelp = "0";
				help.setImageResource(R.drawable.car_weixuanzhong);
			} else {
				ifhelp = "1";
				help.setImageResource(R.drawable.car_xuanzhong);
			}
			break;
		case R.id.title_right_tijiao_btn:
			if (bingli_edit.getText().toString().trim().equals("")) {
				ActivityUtil.showToast(context, "请描述病情");
			} else if (images.size() == 0) {
				ActivityUtil.showToast(context, "请添加病历图片");
			} else {
				dialog.showDialog();
				new AddBingLiHandler(context, bingli_edit.getText().toString().trim()).execute();
			}
			break;
		}
	}

	/**
	 * 已选的图片，未满4张时最后一格是添加图片
	 */
	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bitmaps.size() < MAX_IMAGES ? bitmaps.size() + 1 : bitmaps.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			if (position < bitmaps.size()) {
				image.setImageBitmap(bitmaps.get(position));
			} else {
				image.setImageResource(R.drawable.tianjiaphoto);
			}
			return convertView;
		}
	}

	/**
	 * 提交病历
	 */
	class AddBingLiHandler extends HandlerHelp {
		private String disease;

		public AddBingLiHandler(Context context, String disease) {
			super(context);
			this.disease = disease;
			addPrescription_V2_Model = new AddPrescription_V2_Model(context);
		}

		private String image(int n) {
			return n < images.size() ? images.get(n) : "";
		}

		@Override
		public void doTask(Message msg) throws Exception {
			addPrescription_V2_Entity = addPrescription_V2_Model.RequestAddPrescription_V2_EntityInfo(
					disease, sessionId, ifhelp, image(0), image(1), image(2), image(3));
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void updateUI() {
			dialog.closeDialog();
			if (addPrescription_V2_Entity == null) {
				return;
			}
			if (addPrescription_V2_Entity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(context, "提交成功");
				// 病历列表在onRestart中重新加载
				finish();
				ActivityUtil.finishEnd(PhotoShopActivity.this);
			} else if (addPrescription_V2_Entity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(context, "无效用户");
			} else {
				ActivityUtil.showToast(context, "提交失败");
			}
		}
	}
}
